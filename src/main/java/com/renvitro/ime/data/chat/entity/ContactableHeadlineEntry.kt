/*
 * Presents a contactable entry through HeadlineChatRecord using only its identity, names, avatar,
 * mute flag and time, plus its group type and team id.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

data class ContactableHeadlineEntry(
    val id: String,
    override val other: Long,
    override val time: Long,
    override val isMuteImMsg: Boolean,
    override val contactableType: ContactableType,
    override val isDeleted: Boolean,
    val rawName: String?,
    val remark: String?,
    override val avatar: String?,
    val groupType: Int,
    val contactableTeamId: Long,
    val teamName: String?,
) : HeadlineChatRecord {
    /**
     * No chat data backs these members, so they always report an empty index, a zero flag and
     * attribute, and no contents.
     */
    override val index: String get() = ""
    override val flag: Int get() = 0
    override val attribute: Int get() = 0
    override val contents: List<ChatContent> get() = emptyList()
    /**
     * A non-empty remark wins, otherwise rawName is used or empty when null.
     */
    override val name get() = if (remark.isNullOrEmpty()) rawName.orEmpty() else remark
}
