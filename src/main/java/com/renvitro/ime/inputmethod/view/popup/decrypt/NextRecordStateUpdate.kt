/*
 * Reducer for a forward move. It sets the new record, always allows going back, and allows going
 * forward only when a further index was found. It clears the selection to -1 and passes the result
 * through model.waiting.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class NextRecordStateUpdate(
    private val model: DecryptPopupViewModel,
    private val nextNextIndex: String?,
    private val chatRecord: ChatRecord
) : (ContactRecordState) -> ContactRecordState {

    override fun invoke(state: ContactRecordState) = model.waiting(
        state.copy(
            chatRecord = this.chatRecord,
            hasPrevious = true,
            hasNext = this.nextNextIndex != null,
            selectedIndex = -1
        )
    )
}
