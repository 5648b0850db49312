/*
 * Selects the nullable chatRecords list out of a ChatRecordState, unchanged.
 */
package com.renvitro.ime.chat.one

internal object ChatRecordExtrasSelector : (ChatRecordState) -> List<ChatRecordExtra>? {
    override fun invoke(it: ChatRecordState): List<ChatRecordExtra>? {
        return it.chatRecords
    }
}
