/*
 * State reducer that sets isEllipsis on the first chat record whose index matches, keeping all
 * other records as they are.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.common.utils.copy

class TextEllipsisUpdate(private val index: String, private val isEllipsis: Boolean) :
    (ChatRecordState) -> ChatRecordState {

    override fun invoke(state: ChatRecordState): ChatRecordState {
        // A null record list stays null; if no index matches, the same list is kept, and with
        // duplicate indexes only the first one is updated.
        val chatRecords = state.chatRecords?.let { records ->
            val position = records.indexOfFirst { it.chatRecord.index == index }
            if (position >= 0) {
                records.copy(position, records[position].copy(isEllipsis = isEllipsis))
            } else {
                records
            }
        }
        return state.copy(chatRecords = chatRecords)
    }
}
