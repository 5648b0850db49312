/*
 * Reducer that sets the ellipsis flag of one chat record, found by its index string, and returns a
 * new state object.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.utils.copy

internal class TextEllipsisUpdate(
    private val index: String,
    private val isEllipsis: Boolean
) : Function1<ChatRecordState, ChatRecordState> {
    override operator fun invoke(state: ChatRecordState): ChatRecordState {
        // Through the safe call, a null chatRecords list stays null in the new state.
        return state.copy(
            chatRecords = state.chatRecords?.let { chatRecords ->
                // Only the first record with a matching index is updated
                val position = chatRecords.indexOfFirst { chatRecordExtra ->
                    chatRecordExtra.chatRecord.index == index
                }
                // indexOfFirst gives -1 when no record matches, including on an empty list, so
                // that list is kept unchanged.
                if (position >= 0) {
                    chatRecords.copy(position, chatRecords[position].copy(isEllipsis = isEllipsis))
                } else {
                    chatRecords
                }
            }
        )
    }
}
