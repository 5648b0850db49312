package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

/**
 * 群聊消息汇总.
 *
 * @param index 群聊的 ID.
 * @param other 群聊的系统 ID.
 * @param time 消息的时间.
 * @param isMuteImMsg 是否消息免打扰.
 * @param name 消息提要的标题名（群名）.
 * @param avatar 消息提要的标题头像.
 * @param isDeleted 是否已被删除.
 * @param groupType 群聊类型.
 * @param senderName 发送者名字（用户名）.
 * @param senderRemark 发送者备注（群内昵称）.
 * @param teamName 团队名称.
 * @param flag 标记.
 * @param attribute 属性.
 * @param contents 消息列表.
 */
data class GroupHeadlineChatRecord(
    override val index: String,
    override val other: Long,
    override val time: Long,
    override val isMuteImMsg: Boolean,
    override val name: String,
    override val avatar: String?,
    override val isDeleted: Boolean,

    val groupType: Int,

    val senderName: String?,
    val senderRemark: String?,
    val teamName: String?,

    override val flag: Int,
    override val attribute: Int,
    override val contents: List<ChatContent>
) : HeadlineChatRecord {

    /**
     * Every record of this type is a group chat.
     */
    override val contactableType: ContactableType
        get() = ContactableType.GROUP

    /**
     * The group nickname is used only when non-empty, then the user name, then "". A remark of ""
     * with the name "A" gives "A".
     */
    val senderShownName: String
        get() = senderRemark?.takeIf { it.isNotEmpty() } ?: senderName ?: ""
}
