/*
 * Converts ContactableType to its stored int and back, using the type's own number.
 */
package com.renvitro.ime.data.contactable.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

object ContactableTypeConverter {

    fun typeToInt(type: ContactableType): Int {
        return type.number
    }

    /**
     * Ints with no matching type are handled by fromNumber.
     */
    fun intToType(value: Int): ContactableType {
        return ContactableType.fromNumber(value)
    }

}
