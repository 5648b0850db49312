/*
 * Selector that reads the chat record list, which may be null, out of the state.
 */
package com.renvitro.ime.inputmethod.view.record

object ShowLongClickPopChatRecords : (ChatRecordState) -> List<ChatRecordExtra>? {

    override fun invoke(t: ChatRecordState): List<ChatRecordExtra>? = t.chatRecords

}
