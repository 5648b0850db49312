/*
 * Selector returning a ContactDetailState's contact, which may be null.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.data.contact.domain.ContactDetail

internal object ContactOfState : (ContactDetailState) -> ContactDetail? {
    override fun invoke(it: ContactDetailState): ContactDetail? {
        return it.contact
    }
}
