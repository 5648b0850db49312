/*
 * State function that asks the view model for a ChatRecordExtra among the state's records, using
 * the captured record's index and time; the result may be null.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.chat.entity.ChatRecord

class PreviousRecordLookup(
    private val viewModel: ChatRecordViewModel,
    private val record: ChatRecord
) : (ChatRecordState) -> ChatRecordExtra? {

    override fun invoke(state: ChatRecordState): ChatRecordExtra? {
        return viewModel.getChatRecordExtraByIndex(state.chatRecords, record.index, record.time)
    }
}
