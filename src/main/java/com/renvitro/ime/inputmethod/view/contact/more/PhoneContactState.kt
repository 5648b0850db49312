/*
 * Holds the phone contact screen's state: the loading result, whether a guide is needed, and the
 * contact list, which stays null until it is set.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

data class PhoneContactState(
    override val loading: Async<Any> = Uninitialized,
    val needGuide: Boolean = false,
    val phoneContacts: List<PhoneContact>? = null
) : ExtensionAreaState
