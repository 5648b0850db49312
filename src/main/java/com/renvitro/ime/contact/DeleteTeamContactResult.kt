/*
 * Reducer that writes the team-contact delete Async into loading and deleteAsync, the field it
 * shares with the outer and personal delete reducers.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object DeleteTeamContactResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            loading = it,
            deleteAsync = it
        )
}
