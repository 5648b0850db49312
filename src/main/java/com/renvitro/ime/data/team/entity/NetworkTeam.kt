package com.renvitro.ime.data.team.entity

internal fun TeamRes.toLocalTeam(isJoined: Boolean = true): Team {
    return Team(
        id = id,
        name = name,
        shortName = shortName,
        avatar = avatar,
        expiration = expiration,
        capacity = memberCapacity,
        members = memberCount,
        owner = owner.toLocalTeamOwner(),
        isJoined = isJoined,
        groupId = groupId.toString(),
        flag = setFlag()
    )
}

/**
 * Packs four fields into one int, four bits apart. Nothing is masked, so state, type and indexType
 * must each stay below 16. Example: state 1, type 2, indexType 0 and memberType 1 give 1 | 32 |
 * 4096 = 4129.
 */
private fun TeamRes.setFlag(): Int {
    var flag = state // 低4位为群状态
    flag = flag or (type shl 4)
    flag = flag or (indexType shl 8)
    flag = flag or (memberType shl 12)
    return flag
}

internal fun TeamOwnerRes.toLocalTeamOwner(): Team.Owner {
    return Team.Owner(
        id = userId,
        avatar = avatar,
        name = nickname,
        phone = phone
    )
}

internal fun TeamInvitationRes.toLocalTeamInvitation(): TeamInvitationLocalEntity {
    return TeamInvitationLocalEntity(
        id = id,
        inviteTime = inviteTime,
        expiration = expiration,
        isRead = isRead,
        teamId = team.id
    )
}

/**
 * teamId comes from the caller, and flag always starts at 0.
 */
internal fun TeamMemberRes.toLocalTeamMember(teamId: Long): TeamMember {
    return TeamMember(
        userId = userId,
        name = nickname,
        avatar = avatar,
        phone = phone,
        memberType = memberType,
        teamId = teamId,
        flag = 0
    )
}

/**
 * The response's id becomes userId, and its userId becomes account.
 */
internal fun TeamPendingMemberRes.toLocalPendingMember(teamId: Long): TeamPendingMember {
    return TeamPendingMember(
        userId = id,
        account = userId,
        avatar = avatar,
        applyFlag = joinState,
        fromType = joinType,
        name = nickname,
        phone = phone,
        applyTime = createTime,
        teamId = teamId,
        readState = if (isRead) 2 else 0
    )
}

internal fun TeamDepartmentRes.toLocalDepartment(teamId: Long): Department {
    return Department(
        id = id,
        pid = pid,
        name = name,
        members = memberCount,
        level = level,
        sort = sort,
        teamId = teamId,
        memberIds = userIds,
        visible = visible
    )
}
