/*
 * Reducer applied on each countdown tick. A nonzero count is shown as the remaining seconds. At
 * zero, the held record is snapped and the countdown is set to -1.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

internal object TimeCountDownStateUpdate :
    (ContactRecordState, Int) -> ContactRecordState {
    override fun invoke(setOnEach: ContactRecordState, count: Int): ContactRecordState {
        return if (count == 0) {
            setOnEach.copy(
                chatRecord = setOnEach.chatRecord?.snapped(),
                snapCountDownSecond = -1
            )
        } else {
            setOnEach.copy(
                snapCountDownSecond = count
            )
        }
    }
}
