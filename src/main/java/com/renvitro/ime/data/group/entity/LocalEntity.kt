/*
 * Builds an insertable GroupMemberLocalEntity from a GroupMember, with fixed null and 0L slots and
 * isDeleted stored as 1 or 0.
 */
package com.renvitro.ime.data.group.entity

fun GroupMember.toInsertableGroupMember(): GroupMemberLocalEntity {
    return GroupMemberLocalEntity(
        userId,
        groupId,
        null,
        name,
        avatar,
        memberType,
        remark,
        order,
        0L,
        0L,
        teamId,
        null,
        flag,
        if (isDeleted) 1 else 0
    )
}
