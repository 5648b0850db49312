/*
 * Turns a stored integer back into a ContactableType through fromNumber.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

object ContactableTypeConverter {
    fun intToType(value: Int) = ContactableType.fromNumber(value)
}
