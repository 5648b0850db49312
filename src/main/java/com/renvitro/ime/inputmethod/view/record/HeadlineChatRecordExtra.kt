/*
 * Pairs a headline chat record with its unread message count, optional JSON content, an unread @me
 * flag and a draft that defaults to empty.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.data.chat.entity.JsonContent

data class HeadlineChatRecordExtra(
    val contactableChatRecord: HeadlineChatRecord,
    val unreadMsgCount: Int,
    val jsonContent: JsonContent?,
    /**
     * 是否有@我的未读消息
     */
    val isAtMeUnread: Boolean = false,
    /**
     * 草稿
     */
    val draft: String = "",
)
