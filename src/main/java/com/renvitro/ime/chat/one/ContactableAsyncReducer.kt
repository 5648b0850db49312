/*
 * Stores the Async contactable in the state on every update.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.contactable.entity.Contactable

object ContactableAsyncReducer : (ChatRecordState, Async<Contactable>) -> ChatRecordState {
    override fun invoke(recordState: ChatRecordState, value: Async<Contactable>): ChatRecordState =
        recordState.reduce(value)

    private fun ChatRecordState.reduce(value: Async<Contactable>): ChatRecordState {
        // There is no completeness check, so any stage without a value sets contactable to null.
        return copy(contactable = value())
    }
}
