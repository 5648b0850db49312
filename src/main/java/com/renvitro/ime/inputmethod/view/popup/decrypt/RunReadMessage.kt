/*
 * Handles reading a message. It marks the record read locally and refreshes the app badge count,
 * which is 0 under TeamClose. Then it deletes the record's crypto task content and sends a
 * receipt.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.datasource.role.FunctionPermission
import kotlinx.coroutines.flow.first

internal suspend fun DecryptPopupViewModel.runReadMessage(
    chatRecord: ChatRecord,
    contactable: Contactable
) {
    if (!chatRecord.isReadLocal) {
        chatRecordUseCase.localRead(chatRecord.index)
        val unreadCount =
            if (functionPermission == FunctionPermission.TeamClose) 0 else {
                chatRecordUseCase.totalUnreadMessageCountFlow.first()
            }
        AppBadgeUtils.getInstance().saveCount(unreadCount)
    }
    // A snapped message that has not been read yet keeps its task content and gets no receipt.
    if (chatRecord.needSnapped && !chatRecord.hasReadSnapMsg) {
        return
    }
    deleteChatRecordUseCase.deleteCryptoTaskChatContent(chatRecord.taskId)
    sendMessageReceipt(contactable, chatRecord)
}
