/*
 * Gives the first record's sendToOthers, or null if the list is missing or empty.
 */
package com.renvitro.ime.chat.one

internal object SendToOthersSelector : (ChatRecordState) -> Boolean? {
    override fun invoke(it: ChatRecordState): Boolean? {
        return it.chatRecords?.firstOrNull()?.chatRecord?.sendToOthers
    }
}
