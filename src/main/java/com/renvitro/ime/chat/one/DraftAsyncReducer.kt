/*
 * Folds a draft-loading Async into chat state. Any complete result, Success or Fail, writes its
 * value to draft; otherwise the state is returned unchanged.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async

internal object DraftAsyncReducer : (ChatRecordState, Async<String>) -> ChatRecordState {
    override fun invoke(
        state: ChatRecordState,
        async: Async<String>
    ): ChatRecordState {
        return if (async.complete) {
            state.copy(draft = async.invoke())
        } else {
            state
        }
    }
}
