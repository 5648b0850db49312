/*
 * Reducer that puts the member-refusal Async into loading and refuseMemberAsync, the same pattern
 * as ApproveMemberResult but with its own result field.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object RefuseMemberResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            loading = it,
            refuseMemberAsync = it
        )
}
