/*
 * Holds a phone-book entry read from the device, with its initial character derived from the name.
 * It orders entries by initial character, then by name, then by phone, and compares entries with
 * equal phones as equal.
 */
package com.renvitro.ime.datasource.contact

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact

data class LocalContact(
    val name: String,
    val phone: String,
    val initialChar: String = name.getInitialChar()
) : Comparable<LocalContact> {

    override fun compareTo(other: LocalContact): Int {
        if (phone == other.phone) return 0
        if (initialChar != other.initialChar) return initialChar.compareTo(other.initialChar)
        val v1 = name.compareTo(other.name)
        if (v1 != 0) return v1
        return phone.compareTo(other.phone)
    }

    /**
     * The resulting Contact has an empty userId and zero topOrder and teamId.
     */
    fun toContact() = Contact(
        userId = "",
        phone = phone,
        name = name,
        remark = null,
        avatar = null,
        topOrder = 0,
        teamId = 0
    )
}
