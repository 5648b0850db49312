/*
 * Copies a loaded triple into the state: first becomes contactableNumber, second chatRecords,
 * third contactable.
 */
package com.renvitro.ime.inputmethod.view.record

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.contactable.entity.Contactable

internal object ContactableRecordsStateReducer :
        (ChatRecordState, Async<Triple<Long, List<ChatRecordExtra>, Contactable>>) -> ChatRecordState {

    override fun invoke(
            state: ChatRecordState,
            it: Async<Triple<Long, List<ChatRecordExtra>, Contactable>>
    ): ChatRecordState {
        // Without a value the state is returned unchanged, not cleared.
        return it()?.run {
            state.copy(
                    contactableNumber = first,
                    contactable = third,
                    chatRecords = second
            )
        } ?: state
    }
}
