/*
 * Combines a contact with optional extra details into a new ContactExtra; a null contact gives
 * null, and a missing extra gives null names and zero counts.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra

internal object ContactExtraMerger : (Contact?, ContactExtra?) -> ContactExtra? {
    override fun invoke(contact: Contact?, extra: ContactExtra?): ContactExtra? {
        return contact?.let {
            ContactExtra(it,
                    extra?.teamName,
                    extra?.departmentName,
                    extra?.sameGroupCount ?: 0,
                    extra?.relatedMemberCount ?: 0)
        }
    }
}
