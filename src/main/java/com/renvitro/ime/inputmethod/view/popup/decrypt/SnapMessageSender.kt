/*
 * Snaps the current record through the chat-record use case, then sends that record's index to the
 * state's contactable. If there is no contactable, only the local snap happens.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class SnapMessageSender(
    private val model: DecryptPopupViewModel,
    private val currentRecord: ChatRecord,
    private val state: ContactRecordState
) {
    suspend fun send() {
        model.chatRecordUseCase.snapChatRecord(currentRecord.index)
        val contactable = state.contactable ?: return
        model.messageSnappedUseCase.sendMessageSnapped(
            contactable.id,
            listOf(currentRecord.index)
        )
    }
}
