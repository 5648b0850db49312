package com.renvitro.ime.inputmethod.marvel

import com.airbnb.mvrx.MavericksViewModel

/**
 * Limits Mavericks view models to states that carry the shared loading field.
 */
abstract class ExtensionAreaViewModel<S : ExtensionAreaState>(initialState: S) :
    MavericksViewModel<S>(initialState)
