/*
 * Converts team data into insertable contact rows, keying each by the group id that
 * GroupIdConverter derives from teamId.
 */
package com.renvitro.ime.data.team.entity

import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup

/**
 * Copies identity, profile, memberType and flag; ordering, activity time and indexFlag reset to
 * zero, and metadata is null.
 */
internal fun TeamMember.toInsertableContact(): InsertableContact {
    return InsertableContact(
        userId = userId,
        groupId = GroupIdConverter.contactGroupId(teamId),
        phone = phone,
        name = name,
        avatar = avatar,
        memberType = memberType,
        remark = remark,
        order = 0,
        topOrder = 0,
        activeTime = 0,
        teamId = teamId,
        metadata = null,
        flag = flag,
        indexFlag = 0
    )
}

/**
 * Shares the derived id with toInsertableContact so member contacts match this group row; every
 * other field stays blank or zero except type.
 */
internal fun TeamGroup(teamId: Long): InsertableGroup {
    return InsertableGroup(
        id = GroupIdConverter.contactGroupId(teamId),
        teamId = teamId,
        name = "",
        avatar = null,
        key = "",
        version = 0,
        owner = "",
        count = 0,
        capacity = 0,
        type = 101,
        activeTime = 0,
        flag = 0
    )
}
