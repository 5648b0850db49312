/*
 * Asks the view model for the ChatRecordExtra matching the stored record's index and time within
 * the state's current records; the result may be null.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class PreviousRecordReducer(
        private val viewModel: ChatRecordViewModel,
        private val record: ChatRecord
) : (ChatRecordState) -> ChatRecordExtra? {

    override fun invoke(state: ChatRecordState): ChatRecordExtra? {
        return viewModel.getChatRecordExtraByIndex(state.chatRecords, record.index, record.time)
    }
}
