/*
 * Builds records to insert into the local store: group rows for a team's contact and outer contact
 * lists, and member rows from a Contact. Both group builders take their id from GroupIdConverter
 * and set every field other than id, teamId and type to empty, null or zero.
 */
package com.renvitro.ime.data.contact.entity

import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup

fun ContactGroup(teamId: Long): InsertableGroup {
    // Any teamId above zero gives type 101, while zero or a negative teamId gives 100.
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
        type = if (teamId > 0) 101 else 100,
        activeTime = 0,
        flag = 0
    )
}

fun OuterContactGroup(teamId: Long): InsertableGroup {
    return InsertableGroup(
        id = GroupIdConverter.outerContactGroupId(teamId),
        teamId = teamId,
        name = "",
        avatar = null,
        key = "",
        version = 0,
        owner = "",
        count = 0,
        capacity = 0,
        type = 102,
        activeTime = 0,
        flag = 0
    )
}

/**
 * Copies the contact into a member row of the given group. Order always starts at 0, and indexFlag
 * is 1 for a deleted contact and 0 otherwise.
 */
internal fun Contact.toInsertableContact(groupId: String): InsertableContact {
    return InsertableContact(
        userId = this.userId,
        groupId = groupId,
        phone = this.phone,
        name = this.name,
        avatar = this.avatar,
        memberType = this.memberType,
        remark = this.remark,
        order = 0,
        topOrder = this.topOrder,
        activeTime = this.activeTime,
        teamId = this.teamId,
        metadata = this.metadata,
        flag = this.flag,
        indexFlag = if (this.isDeleted) 1 else 0
    )
}
