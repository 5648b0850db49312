/*
 * Marks phone contacts already saved locally by matching phone numbers and swapping in the local
 * contact's added form.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.repository.domin.PhoneContact

internal class PhoneContactStateTransform {

    // Phone contacts whose formatted number matches a local contact are replaced by its added form.
    suspend operator fun invoke(
        phoneContacts: List<PhoneContact>,
        localContacts: List<Contact>,
    ): List<PhoneContact> {
        // Contacts with a null or empty phone are skipped, and if two share a formatted number,
        // the later one wins.
        val localByPhone = localContacts
            .filter { !it.phone.isNullOrEmpty() }
            .associateBy { PhoneNumberUtils.formatNumber(it.phone) }

        return phoneContacts.map { phoneContact ->
            val localContact = localByPhone[phoneContact.phone] ?: return@map phoneContact
            // If the conversion yields null, the original phone contact is kept.
            localContact.toAddedPhoneContact() ?: phoneContact
        }
    }
}
