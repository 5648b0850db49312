/*
 * Extends ImeEvent, so handlers of ImeEvent also receive these: CommitText carries text with three
 * boolean flags, FunctionalKey a single key code.
 */
package com.renvitro.ime.inputmethod.controller

sealed class InputEvent : ImeEvent() {

    /**
     * 输入[text]内容.
     *
     * [capitalize]是否将输入内容转成大写.
     * [directly]是否直接将内容作为结果上屏.
     * [composing]是否作为组合文本输入.
     */
    data class CommitText(
        val text: String?,
        val capitalize: Boolean,
        val directly: Boolean,
        val composing: Boolean,
    ) : InputEvent()

    /**
     * 发送[keyCode]对应的按键.
     */
    class FunctionalKey(val keyCode: Int) : InputEvent()
}
