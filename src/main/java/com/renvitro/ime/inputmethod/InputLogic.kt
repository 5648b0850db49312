package com.renvitro.ime.inputmethod

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputEvent
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Carries the keyboard's input events to the editor: text to commit or compose goes to the
 * current InputConnection, functional keys become the editor's key events. It collects in the
 * service's lifecycle scope and ends with it.
 */
class InputLogic(
    private val pinyinIME: PinyinIME,
    private val inputModeSwitcher: InputModeSwitcher,
) {
    init {
        EventCenter.inputEventFlow
            .onEach {
                when (it) {
                    is InputEvent.CommitText -> commitText(it)
                    is InputEvent.FunctionalKey -> sendKey(it.keyCode)
                }
            }
            .launchIn(pinyinIME.lifecycleScope)
    }

    private fun commitText(event: InputEvent.CommitText) {
        val ic = pinyinIME.currentInputConnection ?: return
        val text = event.text
        if (event.composing) {
            // A null text finishes the composition; any other text replaces it.
            if (text == null) ic.finishComposingText() else ic.setComposingText(text, 1)
            return
        }
        text ?: return
        val result = if (event.capitalize) text.replaceFirstChar { it.uppercaseChar() } else text
        ic.commitText(result, 1)
    }

    private fun sendKey(keyCode: Int) {
        when (keyCode) {
            HIDE_KEYBOARD -> pinyinIME.requestHideSelf(0)
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // With candidates showing, the arrows move through them (CandidatesView).
                if (EventCenter.getCandidates().isNullOrEmpty()) pinyinIME.sendDownUpKeyEvents(keyCode)
            }
            KeyEvent.KEYCODE_SPACE -> pinyinIME.sendKeyChar(' ')
            KeyEvent.KEYCODE_ENTER -> {
                // The editor's own action (search, send, go …) comes first; a plain field gets a
                // new line.
                val info = pinyinIME.currentInputEditorInfo
                val action = info?.let { inputModeSwitcher.getImeOptionsActionIdFromEditorInfo(it) }
                if (action == null || action == EditorInfo.IME_ACTION_NONE || action == EditorInfo.IME_ACTION_UNSPECIFIED ||
                    !pinyinIME.sendDefaultEditorAction(false)
                ) {
                    pinyinIME.sendKeyChar('\n')
                }
            }
            else -> pinyinIME.sendDownUpKeyEvents(keyCode)
        }
    }

    companion object {
        /** EventCenter.softKeyboardHide sends this code. */
        const val HIDE_KEYBOARD = 203
    }
}
