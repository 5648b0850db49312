/*
 * Selector that reads the nullable contactable number from a ChatRecordState.
 */
package com.renvitro.ime.inputmethod.view.record

internal object ChatRecordViewOnDetachedContactableNumber : (ChatRecordState) -> Long? {
    override fun invoke(state: ChatRecordState): Long? {
        return state.contactableNumber
    }
}
