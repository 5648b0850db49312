package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async
import kotlin.Unit

internal object PrepareCallAsyncReducer :
    (ChatRecordState, Async<Unit>) -> ChatRecordState {
    override fun invoke(
        state: ChatRecordState,
        async: Async<Unit>
    ): ChatRecordState {
        // The field receives every Async, including Loading and Fail.
        return state.copy(prepareCallAsync = async)
    }
}
