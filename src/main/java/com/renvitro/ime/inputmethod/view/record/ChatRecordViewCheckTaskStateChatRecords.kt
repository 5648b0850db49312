/*
 * Selector that reads the chat record list out of a ChatRecordState, which may be null.
 */
package com.renvitro.ime.inputmethod.view.record

object ChatRecordViewCheckTaskStateChatRecords : (ChatRecordState) -> List<ChatRecordExtra>? {
    override fun invoke(state: ChatRecordState): List<ChatRecordExtra>? {
        return state.chatRecords
    }
}
