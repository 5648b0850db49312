/*
 * Events carrying either a new input mode with its group flag or a function mode.
 */
package com.renvitro.ime.inputmethod.controller

sealed class SkbModeChange {
    class InputModeChange(
        val inputMode: InputMode,
        val isNewGroup: Boolean
    ) : SkbModeChange()

    class FuncModeChange(val funcMode: FuncMode) : SkbModeChange()
}
