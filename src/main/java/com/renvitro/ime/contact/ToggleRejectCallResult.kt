/*
 * Reducer that records the toggle Async in toggleRejectCallAsync only; it does not change loading
 * or the isRejectCall flag itself.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object ToggleRejectCallResult :
    Function2<ContactDetailState, Async<Unit>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit>): ContactDetailState =
        execute.copy(
            toggleRejectCallAsync = it
        )
}
