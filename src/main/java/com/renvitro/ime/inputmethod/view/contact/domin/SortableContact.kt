/*
 * Wraps a contact with its initial so that lists sort by initial, then remark, name and phone, all
 * compared as one joined string.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.contact.entity.Contact

class SortableContact(
    val contact: Contact,
    val initialChar: String,
) : Comparable<SortableContact> {

    private val sortKey = buildString {
        append(if (initialChar == "#") "\uFFFF" else initialChar)
        // A null remark or phone counts as empty, and the parts are joined with no separator.
        append(contact.remark ?: "")
        append(contact.name)
        append(contact.phone ?: "")
    }

    override fun compareTo(other: SortableContact): Int =
        sortKey.compareTo(other.sortKey)
}
