/*
 * Represents a system headline message whose name, avatar, contact type, attribute and deleted
 * state are fixed by getters. Only index, other, time, mute state, flag, title and contents come
 * from the constructor.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

data class SystemHeadlineMessage(
    override val index: String,
    override val other: Long,
    override val time: Long,
    override val isMuteImMsg: Boolean,
    override val flag: Int,
    val title: String,
    override val contents: List<ChatContent>,
) : HeadlineChatRecord {
    override val name: String
        get() = ""
    override val avatar: String?
        get() = null
    override val contactableType: ContactableType
        get() = ContactableType.SYSTEM_MSG
    /**
     * A fixed 0 makes isSnapMsg false for every system message.
     */
    override val attribute: Int
        get() = 0
    override val isDeleted: Boolean
        get() = false
}
