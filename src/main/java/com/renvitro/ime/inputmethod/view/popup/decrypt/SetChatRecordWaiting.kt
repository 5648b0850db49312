/*
 * Reducer that installs a chat record, sets hasPrevious and hasNext from whether the neighbouring
 * indexes are non-null, then hands that state to the view model's waiting step.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

class SetChatRecordWaiting(
    private val model: DecryptPopupViewModel,
    private val chatRecord: ChatRecord,
    private val previousIndex: String?,
    private val nextIndex: String?
) : (ContactRecordState) -> ContactRecordState {
    override fun invoke(state: ContactRecordState): ContactRecordState {
        val updatedState = state.copy(
            chatRecord = chatRecord,
            hasPrevious = previousIndex != null,
            hasNext = nextIndex != null
        )

        // waiting receives the already-updated state, and whatever it returns becomes the
        // reducer's result.
        return model.waiting(updatedState)
    }
}
