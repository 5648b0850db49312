/*
 * Defines the Mavericks state contract for extension areas, which must expose an Async loading
 * value.
 */
package com.renvitro.ime.inputmethod.marvel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState

interface ExtensionAreaState : MavericksState {
    val loading: Async<Any>
}
