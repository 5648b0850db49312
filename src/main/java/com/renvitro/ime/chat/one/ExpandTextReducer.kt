/*
 * Marks the first record with the matching index as expanded; the rest of the state is copied
 * unchanged.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.common.utils.copy

class ExpandTextReducer(
    private val index: String
) : (ChatRecordState) -> ChatRecordState {
    override fun invoke(recordState: ChatRecordState): ChatRecordState = recordState.reduce()

    private fun ChatRecordState.reduce(): ChatRecordState {
        return copy(
            chatRecords = chatRecords?.run {
                // A missing index or a null list leaves the records as they are, and no record is
                // ever collapsed here.
                indexOfFirst { it.chatRecord.index == index }.takeIf { it >= 0 }
                    ?.let {
                        get(it).let { chatRecord -> copy(index = it, value = chatRecord.copy(isExpanded = true)) }
                    } ?: this
            }
        )
    }
}
