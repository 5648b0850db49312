/*
 * Mavericks state with one boolean field that defaults to false.
 */
package com.renvitro.ime.inputmethod.view.tools

import com.airbnb.mvrx.MavericksState

data class ClipTextState(
	val useless: Boolean = false
) : MavericksState
