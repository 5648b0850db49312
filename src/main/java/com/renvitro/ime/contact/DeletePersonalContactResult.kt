/*
 * Reducer that writes the personal-contact delete Async into loading and into the deleteAsync
 * field it shares with the other delete reducers.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object DeletePersonalContactResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            loading = it,
            deleteAsync = it
        )
}
