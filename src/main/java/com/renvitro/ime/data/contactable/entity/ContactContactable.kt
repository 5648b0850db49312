package com.renvitro.ime.data.contactable.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

/**
 * 联系人通讯号
 *
 * @property userId 用户id
 * @property type 通讯号类型
 * @property originalName 原始名称
 * @property myTeamId 我方组织id
 * @property contactableTeamId 通讯号隶属组织id
 * @property teamName 组织名称
 * @property remark 备注
 * @property avatar 头像
 * @property activeTime 通讯号活跃时间
 * @property isDeleted 是否已删除
 * @property isMuteImMsg 是否为免打扰消息
 * @property flag 联系人标记，二进位对照表(Int:4byte, 从左至右为31~0)
 *
 * 7:互为联系人，0:否，1:是。
 */
data class ContactContactable(
    val userId: String,
    override val type: ContactableType,
    val originalName: String,
    override val myTeamId: Long,
    override val contactableTeamId: Long,
    override val teamName: String?,
    val remark: String?,
    override val avatar: String?,
    override val activeTime: Long,
    override val isDeleted: Boolean,
    override val isMuteImMsg: Boolean,
    val flag: Int
) : Contactable() {

    override val id: String
        get() = userId

    /**
     * A null or empty remark falls back to originalName. For example, remark "" shows
     * originalName.
     */
    override val name: String
        get() = remark.let { if (it.isNullOrEmpty()) originalName else it }

    /**
     * 是否为互为好友
     */
    fun isTwoWayContact(): Boolean {
        // The flag bit is read only for personal contacts. Every other type returns true whatever
        // flag holds.
        if (type != ContactableType.PERSONAL_CONTACT) {
            //除了个人联系人，其余都相当于互为联系人
            return true
        }
        // 0x80 is bit 7 of flag. For example, flag 0x81 gives true and 0x01 gives false.
        return flag.and(0x80) != 0
    }
}
