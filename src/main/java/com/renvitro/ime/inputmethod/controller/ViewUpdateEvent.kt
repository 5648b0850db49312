/*
 * Closed set of view-update events extending ImeEvent, so `when` over them can be exhaustive.
 */
package com.renvitro.ime.inputmethod.controller

sealed class ViewUpdateEvent : ImeEvent() {

    object SkbViewUpdate : ViewUpdateEvent()

    /**
     * The only event carrying data; action defaults to empty.
     */
    class ChangeSkbHeight(val delta: Int, val action: String = "") : ViewUpdateEvent()

    object HideClipTextView : ViewUpdateEvent()

    object EnterKeyRestore : ViewUpdateEvent()
}
