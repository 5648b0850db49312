/*
 * Applies a loaded background id to the state once the Async is complete.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async

object ChatBkgReducer : (ChatRecordState, Async<Int>) -> ChatRecordState {
    override fun invoke(recordState: ChatRecordState, value: Async<Int>): ChatRecordState =
        recordState.reduce(value)

    private fun ChatRecordState.reduce(value: Async<Int>): ChatRecordState {
        return if (!value.complete) {
            this
        } else {
            // A complete result with no value, such as a failure, falls back to DEFAULT.
            copy(chatBkgId = value() ?: ChatRecordBkg.DEFAULT.number)
        }
    }
}
