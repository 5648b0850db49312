/*
 * Reads the nullable chat record list from a ChatRecordState, exactly as the check-task selector
 * does.
 */
package com.renvitro.ime.inputmethod.view.record

internal object ChatRecordViewContinueTaskChatRecords : (ChatRecordState) -> List<ChatRecordExtra>? {
    override fun invoke(state: ChatRecordState): List<ChatRecordExtra>? {
        return state.chatRecords
    }
}
