/*
 * Mavericks state for the voip view, tracking call preparation as an Async that starts
 * Uninitialized.
 */
package com.renvitro.ime.inputmethod.view.voip

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class VoipState(
    val empty: Int = 0,
    val prepareCallAsync: Async<Any?> = Uninitialized
) : MavericksState
