/*
 * Reducer that swaps the chat record for the result of its triggerSnapInterval call; a null record
 * stays null and no other field changes.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

object BeginSnapIntervalState : (ContactRecordState) -> ContactRecordState {
    override fun invoke(state: ContactRecordState): ContactRecordState {
        return state.copy(chatRecord = state.chatRecord?.let { it.triggerSnapInterval() })
    }

}
