/*
 * Listens on the shared view-update event stream for enter-key restore events and, for each one,
 * asks the input mode switcher to re-prepare the enter key for the current editor.
 */
package com.renvitro.ime.inputmethod.view

import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.ViewUpdateEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewUpdater(
    private val pinyinIME: PinyinIME,
    private val inputModeSwitcher: InputModeSwitcher
) {
    init {
        observeUpdateEvent()
    }

    private fun observeUpdateEvent() {
        EventCenter.viewUpdateEventFlow
            .filterIsInstance<ViewUpdateEvent.EnterKeyRestore>()
            .onEach {
                // With no current editor info there is nothing to configure, so the event is
                // skipped.
                val info = pinyinIME.currentInputEditorInfo ?: return@onEach
                // The keyboard view is redrawn only when prepareEnterKey returns true.
                if (inputModeSwitcher.prepareEnterKey(info)) {
                    EventCenter.updateSkbView()
                }
            }
            .launchIn(pinyinIME.lifecycleScope)
    }

}
