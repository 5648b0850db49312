/*
 * Pairs a contact with its raw integer type, converting that type to a ContactableType on request.
 */
package com.renvitro.ime.data.contact.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

data class ActiveContact(
    val contact: Contact,
    val type: Int
) {

    /**
     * The conversion runs again on every access; no result is cached.
     */
    val contactableType: ContactableType get() = ContactableType.fromNumber(type)

}
