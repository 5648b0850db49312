/*
 * Turns the stream of outer contacts into a sorted list of searchable members and stores it in the
 * extension area state, and records which contact the user picks. The init block subscribes once,
 * at construction. Each emission replaces the state through execute, while selectContactable only
 * passes the contact's id and outer flag to the use case.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import kotlinx.coroutines.flow.map

class OuterContactViewModel(
    private val contactableUseCase: ContactableUseCase,
    selectSearchContactableUseCase: SelectSearchContactableUseCase
) : ExtensionAreaViewModel<OuterContactState>(
    OuterContactState()
) {

    init {
        selectSearchContactableUseCase.outerContacts.map {
            // Each contact is paired with the initial of its shown name, and sorted() relies on
            // the natural ordering of GroupMemberWithSearchInfo.
            it.map { outerContact ->
                GroupMemberWithSearchInfo(
                    outerContact.contact,
                    outerContact.shownName.getInitialChar()
                )
            }.sorted()
        }.execute { copy(it, it()) }
    }

    fun selectContactable(contact: Contact) {
        contactableUseCase.saveSelectedContact(
            contact.userId,
            contact.isOuterContact
        )
    }
}
