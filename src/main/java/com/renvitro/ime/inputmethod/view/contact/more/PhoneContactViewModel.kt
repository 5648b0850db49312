/*
 * Keeps the state of a phone-contact list: it loads the contacts through the use case, lets the
 * user select a contact that is already added or add one from the phone, and runs an add-contact
 * guide. The guide flag is read from user preferences and written back to them, so a guide that
 * has been shown is not started again by startGuideIfNeed.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PhoneContactViewModel(
    private val userPreference: UserMutablePreference,
    private val selectSearchContactableUseCase: SelectSearchContactableUseCase
) : ExtensionAreaViewModel<PhoneContactState>(PhoneContactState()) {

    init {
        selectSearchContactableUseCase.phoneContacts.execute {
            // When it() yields null, the list already in state is kept rather than cleared.
            copy(loading = it, phoneContacts = it() ?: phoneContacts)
        }
        updateAddContactGuide()
    }

    private fun updateAddContactGuide() {
        // Any state with needGuide true marks the guide as shown, so later calls to
        // startGuideIfNeed set needGuide to false.
        stateFlow.filter { it.needGuide }
            .onEach {
                userPreference.isShowedAddContactGuide = true
            }
            .launchIn(viewModelScope)
    }

    fun startGuideIfNeed() {
        setState { copy(needGuide = !userPreference.isShowedAddContactGuide) }
    }

    fun finishGuide() {
        setState { copy(needGuide = false) }
    }

    fun selectContact(phoneContact: PhoneContact) {
        // Throws IllegalStateException for a contact that is not added, so only added contacts can
        // be selected.
        check(phoneContact.isAdded)
        userPreference.saveSelectedContact(phoneContact.userId)
    }

    fun addContact(phoneContact: PhoneContact, withSelected: Boolean) {
        // The reverse rule applies here: only contacts that are not yet added may be added.
        check(phoneContact.isAdded.not())
        suspend {
            val result = selectSearchContactableUseCase.addContactFromPhone(
                PhoneNumberUtils.formatNumberWithoutSpace(phoneContact.phone),
                phoneContact.name
            )
            // The selection uses the userId returned by the add call, not the one on phoneContact.
            if (withSelected) {
                userPreference.saveSelectedContact(result.userId)
            }
            // This flag becomes the value carried by loading.
            withSelected
        }.execute {
            copy(loading = it)
        }
    }

}
