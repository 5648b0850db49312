/*
 * Maps network group responses into local Group, GroupWithMembers and GroupMember models. The
 * numeric id becomes a string, a missing team gives team id 0, and the member type and group state
 * are packed into one flag.
 */
package com.renvitro.ime.data.group.entity

fun GroupRes.toLocalGroup(): Group {
    return Group(
        id = id.toString(),
        imId = imId,
        teamId = team?.id ?: 0L,
        name = name,
        avatar = avatar,
        key = key,
        version = version,
        owner = ownerId,
        count = memberCount,
        capacity = memberCapacity,
        type = type,
        flag = setFlag(this)
    )
}

fun GroupWithMembersRes.toLocalGroupWithMembers(userId: String): GroupWithMembers {
    // The flag uses the memberType of the member whose userId equals the given user, or 0 when no
    // member matches.
    val group =
        Group(
            id = id.toString(),
            imId = imId,
            teamId = team?.id ?: 0L,
            name = name,
            avatar = avatar,
            key = key,
            version = version,
            owner = ownerId,
            count = memberCount,
            capacity = memberCapacity,
            type = type,
            flag = setFlag(this, members.find { it.userId == userId }?.memberType ?: 0)
        )
    // Each member's order is its index in the response list.
    return GroupWithMembers(
        group,
        members.mapIndexed { index, member ->
            member.toLocalGroupMember(
                group.id,
                index
            )
        }
    )
}

/**
 * Shifts the member type above the low four bits and ORs the state in, so memberType 2 with state
 * 1 gives 32 or 1 = 33.
 */
private fun setFlag(groupRes: GroupRes): Int {
    return (groupRes.memberType shl 4) or groupRes.state
}

private fun setFlag(groupWithMembersRes: GroupWithMembersRes, memberType: Int): Int {
    return (memberType shl 4) or groupWithMembersRes.state
}

fun GroupMemberRes.toLocalGroupMember(groupId: String, order: Int): GroupMember {
    return GroupMember(
        userId = userId,
        groupId = groupId,
        name = nickname,
        avatar = avatar,
        memberType = memberType,
        teamId = teamId,
        order = order
    )
}
