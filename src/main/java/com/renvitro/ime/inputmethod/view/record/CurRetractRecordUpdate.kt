/*
 * Reducer that returns a copy of the chat record state with only its current retract record
 * replaced.
 */
package com.renvitro.ime.inputmethod.view.record

private class CurRetractRecordUpdate(
    private val record: ChatRecordExtra
) : Function1<ChatRecordState, ChatRecordState> {
    override operator fun invoke(state: ChatRecordState): ChatRecordState {
        return state.copy(curRetractRecord = record)
    }
}
