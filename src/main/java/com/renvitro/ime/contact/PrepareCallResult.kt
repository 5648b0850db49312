/*
 * Reducer that stores the call-preparation Async in both loading and prepareCallAsync; the Unit?
 * type lets a result carry no value.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object PrepareCallResult :
    Function2<ContactDetailState, Async<Unit?>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Unit?>): ContactDetailState =
        execute.copy(
            loading = it,
            prepareCallAsync = it
        )
}
