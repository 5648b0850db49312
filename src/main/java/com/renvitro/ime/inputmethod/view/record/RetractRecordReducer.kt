package com.renvitro.ime.inputmethod.view.record

import com.airbnb.mvrx.Async

internal object RetractRecordReducer : (ChatRecordState, Async<Unit>) -> ChatRecordState {
    override fun invoke(state: ChatRecordState, async: Async<Unit>): ChatRecordState {
        // Only retractAsync changes, and copy carries over every other state field.
        return state.copy(retractAsync = async)
    }
}
