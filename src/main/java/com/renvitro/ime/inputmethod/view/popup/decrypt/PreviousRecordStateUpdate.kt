/*
 * Reducer for a backward move. It sets the new record, always allows going forward, and allows
 * going back only when an earlier index was found. It clears the selection to -1 and passes the
 * result through model.waiting.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class PreviousRecordStateUpdate(
    private val model: DecryptPopupViewModel,
    private val prePreviousIndex: String?,
    private val chatRecord: ChatRecord
) : (ContactRecordState) -> ContactRecordState {

    override fun invoke(state: ContactRecordState) = model.waiting(
        state.copy(
            chatRecord = this.chatRecord,
            hasPrevious = this.prePreviousIndex != null,
            hasNext = true,
            selectedIndex = -1
        )
    )
}
