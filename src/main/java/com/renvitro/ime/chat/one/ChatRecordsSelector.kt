/*
 * Function object that extracts the nullable chatRecords list from a ChatRecordState.
 */
package com.renvitro.ime.chat.one

internal object ChatRecordsSelector : (ChatRecordState) -> List<ChatRecordExtra>? {
    override fun invoke(it: ChatRecordState): List<ChatRecordExtra>? {
        return it.chatRecords
    }
}
