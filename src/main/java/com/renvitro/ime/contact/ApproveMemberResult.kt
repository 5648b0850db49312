/*
 * Reducer that puts the member-approval Async into both loading and approveMemberAsync, so they
 * hold the same state after each call.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object ApproveMemberResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            loading = it,
            approveMemberAsync = it
        )
}
