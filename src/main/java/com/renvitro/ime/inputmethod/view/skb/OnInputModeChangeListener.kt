/*
 * Both callbacks return false by default, so an implementer overrides only the mode changes it
 * needs.
 */
package com.renvitro.ime.inputmethod.view.skb

import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.InputMode

interface OnInputModeChangeListener {

    fun onFuncModeChange(mode: FuncMode): Boolean = false

    fun onInputModeChange(mode: InputMode): Boolean = false
}
