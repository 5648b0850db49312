/*
 * Exposes the connection and editor info that input goes through, plus a focus callback. The
 * wrapper extension sends key events to an EditText.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

interface OnReceiveInputTextListener {
    val inputCollection: InputConnection
    val inputEditorInfo: EditorInfo
    fun onInputFocusChange(isFocused: Boolean)
    fun InputConnection.wrapper(editText: EditText): InputConnection = object : InputConnectionWrapper(this@wrapper, true) {
        // Down and up events go straight to the EditText's key handlers and always report true.
        // Other actions go to the wrapped connection.
        override fun sendKeyEvent(event: KeyEvent) = when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                editText.onKeyDown(event.keyCode, event)
                true
            }
            KeyEvent.ACTION_UP -> {
                editText.onKeyUp(event.keyCode, event)
                true
            }
            else -> super.sendKeyEvent(event)
        }
    }
}
