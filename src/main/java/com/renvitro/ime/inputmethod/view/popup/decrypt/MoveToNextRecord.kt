/*
 * Moves the decrypt popup forward to the record at nextIndex and works out whether one more record
 * lies beyond it. The cached entry two slots past i is used first. Failing that, the next visible
 * record is looked up, skipping hint messages, and appended to indexes. The state is then updated
 * with NextRecordStateUpdate.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.ViewFileType

internal suspend fun DecryptPopupViewModel.moveToNextRecord(
    state: ContactRecordState,
    nextIndex: String,
    i: Int
) {
    // Plain files of a snap message are deleted before leaving it.
    if (state.chatRecord?.isSnapMsg == true) {
        deletePlainFiles()
    }
    // An unknown index ends the move with no state change.
    val chatRecord = chatRecordUseCase.getChatRecord(nextIndex) ?: return
    val nextNextIndex = indexes.getOrNull(i + 2) ?: run {
        val other = chatRecord.other
        val records = chatRecordUseCase.getVisualizedChatRecord(other, chatRecord.time)
        val recordIndexes = records.map { it.index }
        val idx = recordIndexes.indexOf(chatRecord.index)
        // If chatRecord is not in the list, idx is -1, getOrNull(-2) gives null, and the search
        // below runs.
        val indexRecord = records.getOrNull(idx - 1)
        val index = if (indexRecord != null && indexRecord.viewFileType != ViewFileType.HINT_MSG) {
            indexRecord.index
        } else {
            // Skip hint messages until a visible record is found
            var record: ChatRecord? =
                chatRecordUseCase.getVisualizedChatRecordAfter(other, chatRecord.time)
            while (record != null) {
                if (record.viewFileType != ViewFileType.HINT_MSG) {
                    break
                }
                record =
                    chatRecordUseCase.getVisualizedChatRecordAfter(other, record.time)
            }
            record?.index
        }
        if (index != null) {
            indexes.addLast(index)
        }
        index
    }
    updateState(NextRecordStateUpdate(this, nextNextIndex, chatRecord))
}
