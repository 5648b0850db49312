/*
 * Reducer that stores the outer-contact application Async in both loading and
 * applyOuterContactAsync; ResetApplyOuterContactAsync later clears only the second.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object ApplyAddOuterContactResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            loading = it,
            applyOuterContactAsync = it
        )
}
