/*
 * State reducer that sets curRetractRecord to the given record and leaves every other field as it
 * is.
 */
package com.renvitro.ime.chat.one

class RetractRecordUpdate(private val record: ChatRecordExtra) :
    (ChatRecordState) -> ChatRecordState {

    override fun invoke(state: ChatRecordState): ChatRecordState {
        return state.copy(curRetractRecord = record)
    }

}
