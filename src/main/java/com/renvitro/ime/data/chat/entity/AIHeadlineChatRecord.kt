/*
 * Adapts an AI character chat record to HeadlineChatRecord by filling the interface members with
 * fixed defaults: an empty name, no avatar, a zero attribute, and never deleted or muted.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.FileType

data class AIHeadlineChatRecord(
    override val index: String,
    override val other: UserId,
    override val time: MicroTimestamp,
    override val flag: Int,
    val content: String,
    val actionCode: String,
    val state: Int
) : HeadlineChatRecord {
    override val contactableType: ContactableType
        get() = ContactableType.AI_CHARACTER
    /**
     * Each read builds a fresh single TEXT ChatContent from content, with an empty index and flag
     * 0, so isEncrypt is false.
     */
    override val contents: List<ChatContent>
        get() = listOf(
            ChatContent(
                index = "",
                content = content,
                type = FileType.TEXT,
                fileName = null,
                metadata = null,
                flag = 0
            )
        )
    override val name: Name
        get() = ""
    override val avatar: URL?
        get() = null
    override val attribute: Int
        get() = 0
    override val isDeleted: Boolean
        get() = false
    override val isMuteImMsg: Boolean
        get() = false
}
