/*
 * Immutable MvRx state for adding a contact, holding matched contacts, the entered phone or email,
 * a country code, and the async results of loading and adding.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

/**
 * Every field has a default, so a no-argument constructor gives the initial state.
 */
data class AddContactState(
        override val loading: Async<Any> = Uninitialized,
        val hitContacts: List<Contact>? = null,
        val hitContactStatus: Boolean = false,
        val newPhoneOrEmail: String? = null,
        val showResultsForce: Boolean = false,
        val countryCode: String = "",
        val addContactAsync: Async<Contact> = Uninitialized
) : ExtensionAreaState
