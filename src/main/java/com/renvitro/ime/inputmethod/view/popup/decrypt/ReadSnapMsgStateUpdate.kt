/*
 * Reducer that replaces the current record with its readSnapMsg() result; a null record stays
 * null.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

internal object ReadSnapMsgStateUpdate : (ContactRecordState) -> ContactRecordState {

    override fun invoke(state: ContactRecordState) = state.copy(
        chatRecord = state.chatRecord?.let {
            it.readSnapMsg()
        }
    )
}
