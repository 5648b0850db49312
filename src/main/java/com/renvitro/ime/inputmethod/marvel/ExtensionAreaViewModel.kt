package com.renvitro.ime.inputmethod.marvel

import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Limits Mavericks view models to states that carry the shared loading field.
 */
abstract class ExtensionAreaViewModel<S : ExtensionAreaState>(initialState: S) :
    MavericksViewModel<S>(initialState) {

    /**
     * Mirrors every value of [flow] into the state through [reducer], as Flow.setOnEach does.
     */
    protected fun <T> setOnEach(flow: Flow<T>, reducer: S.(T) -> S) = flow.setOnEach(reducer = reducer)
}
