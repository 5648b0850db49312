/*
 * Selector that returns the state's chat record list as it is, including null.
 */
package com.renvitro.ime.chat.one

internal object RecordPopChatRecordsSelector : (ChatRecordState) -> List<ChatRecordExtra>? {
    override fun invoke(s: ChatRecordState): List<ChatRecordExtra>? {
        return s.chatRecords
    }
}
