/*
 * Copies the Async record list into the state on every update, whatever stage the Async is in.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async

object ChatRecordListAsyncReducer : (ChatRecordState, Async<List<ChatRecordExtra>>) -> ChatRecordState {
    override fun invoke(recordState: ChatRecordState, value: Async<List<ChatRecordExtra>>): ChatRecordState =
        recordState.reduce(value)

    private fun ChatRecordState.reduce(value: Async<List<ChatRecordExtra>>): ChatRecordState {
        // A finished load without records also drops the current quote record
        return if (value.complete && value().isNullOrEmpty()) {
            copy(curQuoteRecord = null, chatRecords = value())
        } else {
            // While the load is not complete, the list becomes whatever value the Async carries,
            // which is null when it carries none.
            copy(chatRecords = value())
        }
    }
}
