/*
 * Describes the common shape of a contactable and offers helpers that classify it and map it to a
 * ContactableId proto. Some helpers test the concrete subclass and others test the type field, so
 * an outer contact counts as a contact and also as an outer contact. The when in toContactableId
 * has no else branch, so it compiles only while GroupContactable and ContactContactable are the
 * only subclasses.
 */
package com.renvitro.ime.data.contactable.entity

import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId

/**
 * 通讯号
 */
sealed class Contactable {

    /**
     * 通讯号id
     */
    abstract val id: String

    /**
     * 通讯号类型
     */
    abstract val type: ContactableType

    /**
     * 名称
     */
    abstract val name: String

    /**
     * 隶属组织名称，可能为null
     */
    abstract val teamName: String?

    /**
     * 我方组织id
     */
    abstract val myTeamId: Long

    /**
     * 隶属组织id
     */
    abstract val contactableTeamId: Long

    /**
     * 头像，可能为null，代表通讯号无头像
     */
    abstract val avatar: String?

    /**
     * 通讯号活跃时间
     */
    abstract val activeTime: Long

    /**
     * 是否删除
     */
    abstract val isDeleted: Boolean

    /**
     * 是否免打扰消息
     */
    abstract val isMuteImMsg: Boolean

    /**
     * 是否为联系人
     * @return true：联系人，false：非联系人
     */
    fun isContact(): Boolean {
        // This is a class check, so it is true for every ContactContactable, outer contacts
        // included.
        return this is ContactContactable
    }

    /**
     * 是否为外部联系人
     * @return true：外部联系人，false：非外部联系人
     */
    fun isOuterContact(): Boolean {
        return type == ContactableType.OUTER_CONTACT
    }

    /**
     * 判断是否为外部成员
     *
     * 注：仅针对群类型通讯录使用
     *
     * @return true：本组织群外部成员，false：本组织群管理范围内成员
     */
    fun isOuterMember(): Boolean {
        // Example: a group with myTeamId 5 and contactableTeamId 7 gives true. A non-group always
        // gives false.
        return type == ContactableType.GROUP && myTeamId != contactableTeamId
    }

    /**
     * 是否为群
     * @return true：群，false：非群
     */
    fun isGroup(): Boolean {
        return this is GroupContactable
    }

    /**
     * 通讯号id转换
     * @return 通讯号id
     */
    fun toContactableId(): ContactableId {
        return when (this) {
            is GroupContactable -> {
                // Both id kinds pair the id with myTeamId, not contactableTeamId.
                GroupContactableId(this.id, this.myTeamId)
            }
            is ContactContactable -> {
                // Outer contacts share the ContactContactable class, so the type field picks the
                // proto id kind.
                if (this.type == ContactableType.OUTER_CONTACT) {
                    OuterContactContactableId(this.id, this.myTeamId)
                } else {
                    ContactContactableId(this.id, this.myTeamId)
                }
            }
        }
    }
}
