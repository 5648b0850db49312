/*
 * Joins one contact record with context for showing it: its detail type, team and department
 * names, counts of shared groups and related members, and whether it is the current user. Every
 * other property reads straight through to the wrapped contact, so the two cannot drift apart.
 */
package com.renvitro.ime.data.contact.domain

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.birthday
import com.renvitro.ime.data.contact.entity.district
import com.renvitro.ime.data.contact.entity.gender

data class ContactDetail(
    val contact: Contact,
    val type: ContactDetailType,
    val teamName: String?,
    val departmentName: String?,
    val sameGroupCount: Int,
    val relatedMemberCount: Int,
    val myselfMemberType: Int = 0,
    val isMyself: Boolean = false
) {
    /**
     * These are getters over contact, not constructor properties, so equals, hashCode, copy and
     * toString of this data class leave them out and see only the wrapped Contact and the fields
     * above.
     */
    val userId: String get() = contact.userId
    val phone: String? get() = contact.phone
    val name: String get() = contact.name
    val remark: String? get() = contact.remark
    val avatar: String? get() = contact.avatar
    val topOrder: Long get() = contact.topOrder
    val teamId: Long get() = contact.teamId
    val memberType: Int get() = contact.memberType
    val activeTime: Long get() = contact.activeTime
    val metadata: String? get() = contact.metadata
    val isDeleted: Boolean get() = contact.isDeleted
    val flag: Int get() = contact.flag
    val shownName: String get() = contact.shownName
    val isMuteImMsg: Boolean get() = contact.isMuteImMsg
    val isPremium: Boolean get() = contact.isPremium
    val sourceType: Int get() = contact.sourceType
    val isOuterContact: Boolean get() = contact.isOuterContact
    //gender、birthday、district 是metadata解析的字段
    val gender: Int get() = contact.gender
    val birthday: Long? get() = contact.birthday
    val district: String? get() = contact.district
}
