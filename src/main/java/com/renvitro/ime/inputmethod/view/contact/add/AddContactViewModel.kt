/*
 * Drives the add-contact screen's state. A phone or e-mail lookup against the contact repository
 * either fills the matched contacts or keeps the entered value as a new entry, and addContact then
 * saves that kept value as a personal contact. Screen changes go through setState on
 * AddContactState, and lookups and saving run as coroutines. addContact does nothing unless an
 * earlier lookup left newPhoneOrEmail set, while setCountryCode and reset clear lookup results but
 * keep the country code.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.checkEmailValid
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.toPersonalContact
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import kotlinx.coroutines.launch

class AddContactViewModel(
    commonPreference: CommonPreference,
    private val contactRepo: ContactRepo,
    private val userPreference: UserPreference,
) : ExtensionAreaViewModel<AddContactState>(AddContactState()) {

    init {
        // The starting state takes its country code from the common preference, passed through the
        // formatter.
        setCountryCode(PhoneNumberUtils.formatCountryCode(commonPreference.countryCode))
    }

    /**
     * Spaces are stripped only for the repository query, so the stored newPhoneOrEmail keeps the
     * caller's spacing. forceToShowResult is used only on the invalid branch, because both valid
     * outcomes reset showResultsForce to false.
     */
    fun searchContact(isValid: Boolean, validPhone: String, forceToShowResult: Boolean = false) {
        if (isValid) {
            viewModelScope.launch {
                val hitContacts =
                    contactRepo.searchContactsByPhone(PhoneNumberUtils.formatNumberWithoutSpace(validPhone))
                // With no match, the entered phone becomes the value addContact will save.
                if (hitContacts.isEmpty()) {
                    setState {
                        copy(
                            hitContacts = null,
                            hitContactStatus = false,
                            newPhoneOrEmail = validPhone,
                            showResultsForce = false
                        )
                    }
                } else {
                    // On a match, newPhoneOrEmail is cleared, so a later addContact has nothing to
                    // add and does nothing.
                    setState {
                        copy(
                            hitContacts = hitContacts,
                            hitContactStatus = true,
                            newPhoneOrEmail = null,
                            showResultsForce = false
                        )
                    }
                }
            }
        } else {
            setState {
                copy(
                    hitContacts = null,
                    hitContactStatus = false,
                    newPhoneOrEmail = null,
                    showResultsForce = forceToShowResult
                )
            }
        }
    }

    fun searchContactByEmail(isValid: Boolean, email: String, forceToShowResult: Boolean = false) {
        if (isValid) {
            viewModelScope.launch {
                // runCatching turns any failure of the lookup into null, so an error is handled
                // like "not found" and the e-mail becomes an add candidate.
                val result = kotlin.runCatching { contactRepo.searchContact(email) }.getOrNull()
                if (result == null) {
                    setState {
                        copy(
                            hitContacts = null,
                            hitContactStatus = false,
                            newPhoneOrEmail = email,
                            showResultsForce = false
                        )
                    }
                } else {
                    // The status is true only if some current-account contact's userId equals the
                    // found user's id.
                    val isContact =
                        contactRepo.getCurrentAccountContacts().orEmpty().any { it.userId == result.contactUser?.id }
                    // Unlike the phone path, a hit still keeps the e-mail as newPhoneOrEmail.
                    setState {
                        copy(
                            hitContacts = listOf(result.toPersonalContact()),
                            hitContactStatus = isContact,
                            newPhoneOrEmail = email,
                            showResultsForce = false
                        )
                    }
                }
            }
        } else {
            setState {
                copy(
                    hitContacts = null,
                    hitContactStatus = false,
                    newPhoneOrEmail = null,
                    showResultsForce = forceToShowResult
                )
            }
        }
    }

    fun addContact(remark: String?) {
        // Reads the current state snapshot, and the save runs only if newPhoneOrEmail is non-null.
        withState { state ->
            state.newPhoneOrEmail?.let { newPhoneOrEmail ->
                suspend {
                    // An empty remark falls back to the entered phone or e-mail; a missing one stays null
                    val remarkValid = remark?.ifEmpty { newPhoneOrEmail }
                    // A value that passes the e-mail check goes in the e-mail slot. Anything else
                    // is saved as a phone with spaces removed, so "12 34" becomes "1234".
                    if (newPhoneOrEmail.checkEmailValid()) {
                        contactRepo.addPersonalContact(null, newPhoneOrEmail, 0, remarkValid)
                    } else {
                        contactRepo.addPersonalContact(
                            PhoneNumberUtils.formatNumberWithoutSpace(newPhoneOrEmail),
                            null,
                            0,
                            remarkValid
                        )
                    }
                }.execute {
                    // execute writes each stage of the save's async result into addContactAsync.
                    copy(addContactAsync = it)
                }
            }
        }
    }

    fun selectContact(contact: Contact?) {
        // A null contact is ignored, and nothing is saved.
        if (contact == null) {
            return
        }
        userPreference.saveSelectedContact(contact.userId, contact.isOuterContact)
    }

    fun reset() {
        setState {
            // Rebuilds the default state while carrying over the current country code.
            AddContactState(countryCode = countryCode)
        }
    }

    fun setCountryCode(countryCode: String) {
        setState {
            // hitContactStatus and addContactAsync are left as they were.
            copy(
                hitContacts = null,
                newPhoneOrEmail = null,
                showResultsForce = false,
                countryCode = countryCode
            )
        }
    }

}
