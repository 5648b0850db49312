package com.renvitro.ime.inputmethod.view.record

import com.airbnb.mvrx.Async

internal object PrepareCallReducer : (ChatRecordState, Async<Unit>) -> ChatRecordState {
    /**
     * Returns a copy and leaves the given state unchanged. All other fields carry over.
     */
    override fun invoke(state: ChatRecordState, async: Async<Unit>): ChatRecordState {
        // The result is stored in the state's first field as well as in prepareCallAsync.
        return state.copy(async, prepareCallAsync = async)
    }
}
