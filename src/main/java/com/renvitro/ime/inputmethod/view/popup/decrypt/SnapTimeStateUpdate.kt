/*
 * Reducer that starts the countdown by copying the record's snapTimeInSecond into
 * snapCountDownSecond and keeps every other state field.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class SnapTimeStateUpdate(private val currentRecord: ChatRecord) :
    (ContactRecordState) -> ContactRecordState {

    override fun invoke(setState: ContactRecordState): ContactRecordState {
        return setState.copy(
            snapCountDownSecond = currentRecord.snapTimeInSecond
        )
    }
}
