/*
 * Turns a mute-state Async into group state through the view model, with memberType fixed at
 * construction. Every Async updates the state, because a missing value is treated as 0.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async

internal class MuteStateAsyncReducer(
    private val model: ChatRecordViewModel,
    private val memberType: Int
) : (ChatRecordState, Async<Int>) -> ChatRecordState {

    override fun invoke(
        state: ChatRecordState,
        async: Async<Int>
    ): ChatRecordState {
        val muteState = async.invoke()
        return state.copy(
            groupState = model.getShowGroupState(muteState ?: 0, memberType)
        )
    }
}
