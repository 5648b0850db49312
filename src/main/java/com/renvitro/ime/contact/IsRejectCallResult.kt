/*
 * Reducer that updates isRejectCall from the Async's value and keeps the previous setting whenever
 * it() is null, as it is before a value arrives.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object IsRejectCallResult :
    Function2<ContactDetailState, Async<Boolean?>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Boolean?>): ContactDetailState =
        execute.copy(
            isRejectCall = it() ?: execute.isRejectCall
        )
}
