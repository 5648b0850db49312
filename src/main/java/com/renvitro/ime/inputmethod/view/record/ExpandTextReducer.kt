/*
 * Marks the first chat record with a matching index as expanded and returns the state holding the
 * updated list.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.utils.copy

internal class ExpandTextReducer(private val index: String) : (ChatRecordState) -> ChatRecordState {

    override fun invoke(state: ChatRecordState): ChatRecordState {
        var newChatRecords = state.chatRecords
        val oldExpandSet = newChatRecords?.indexOfFirst { record ->
            record.chatRecord.index == index
        } ?: -1

        // No match or a null list leaves chatRecords as is; expanding only sets the flag to true,
        // so repeating it changes nothing.
        if (oldExpandSet >= 0) {
            val oldExpand = newChatRecords!![oldExpandSet]
            val newExpand = oldExpand.copy(isExpanded = true)

            newChatRecords = newChatRecords.copy(oldExpandSet, newExpand)
        }

        return state.copy(chatRecords = newChatRecords)
    }
}
