/*
 * Reducer that copies the add-contact Async into both loading and addAsync, so those two fields
 * hold the same state after each call.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object AddContactResult :
    Function2<ContactDetailState, Async<Any>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Any>): ContactDetailState =
        execute.copy(
            loading = it,
            addAsync = it
        )
}
