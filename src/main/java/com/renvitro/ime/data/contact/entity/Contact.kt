/*
 * Holds one contact row; its derived properties read the remark, the flag bit field and
 * memberType, and change no state.
 */
package com.renvitro.ime.data.contact.entity

data class Contact(
    val userId: String,
    val phone: String?,
    // 名称信息
    val name: String,
    val remark: String?,
    val avatar: String?,
    // 状态信息
    val topOrder: Long,
    val teamId: Long,
    val memberType: Int = 0,    // 外部联系人为1024
    // 活跃信息
    val activeTime: Long = 0L,
    // 元数据
    val metadata: String? = null,
    // 标识
    val isDeleted: Boolean = false, // 是否已被删除
    // 一次性信息
    val eagerlyRequireGroupId: String = "",  // 应当立即进入的群聊id
    val flag: Int = 0
) {
    companion object {
        /** Contacts are read from the group members table. */
        const val TABLE = "group_member"
    }


    /**
     * Uses name only when remark is null or empty, so a remark of spaces still takes precedence.
     */
    val shownName: String
        get() = if (remark.isNullOrEmpty()) {
            name
        } else {
            remark
        }

    /**
     * Tests bit 6 (mask 0x40); a flag of 0x40 gives true.
     */
    val isMuteImMsg: Boolean
        get() = (flag and (0x01 shl 6)) != 0

    /**
     * Tests bit 8 (mask 0x100), which is clear of bits 1–4, so a flag of 0x11E gives premium with
     * a sourceType of 15.
     */
    val isPremium: Boolean
        get() = (flag and (0x01 shl 8)) != 0

    // 来源类型存于 flag 的第 1~4 位
    val sourceType: Int
        get() = (flag and (0x0f shl 1)) shr 1

    val isOuterContact: Boolean
        get() = memberType == 1024

    val isOuterMember: Boolean
        get() = memberType == 3

}
