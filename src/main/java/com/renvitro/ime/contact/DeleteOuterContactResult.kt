/*
 * Reducer that writes the outer-contact delete Async into loading and deleteAsync; the personal
 * and team delete reducers write deleteAsync too.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object DeleteOuterContactResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            loading = it,
            deleteAsync = it
        )
}
