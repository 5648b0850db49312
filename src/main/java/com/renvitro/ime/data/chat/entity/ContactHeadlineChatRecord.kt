/*
 * Holds one contact's chat headline, combining the contact's name, remark and team name with the
 * latest chat contents, and exposes them through HeadlineChatRecord.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

data class ContactHeadlineChatRecord(
    override val index: String,
    override val other: Long,
    override val time: Long,
    override val isMuteImMsg: Boolean,
    override val contactableType: ContactableType,
    override val isDeleted: Boolean,
    val otherName: String?,
    val otherRemark: String?,
    val teamName: String?,
    override val avatar: String?,
    override val flag: Int,
    override val attribute: Int,
    override val contents: List<ChatContent>
) : HeadlineChatRecord {
    /**
     * A non-empty remark takes priority, otherwise otherName is used with null turned into empty,
     * so with neither set the name is blank.
     */
    override val name get() = if (otherRemark.isNullOrEmpty()) otherName.orEmpty() else otherRemark
}
