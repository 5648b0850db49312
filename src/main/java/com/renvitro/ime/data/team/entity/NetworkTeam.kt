/*
 * Maps network team responses into local models; the member, pending-member and department mappers
 * take the team id from the caller, and the team mapper packs several response codes into one flag
 * integer.
 */
package com.renvitro.ime.data.team.entity

/**
 * isJoined defaults to true, and groupId is stored as the string from its toString.
 */
internal fun TeamRes.toLocalTeam(isJoined: Boolean = true): Team {
    return Team(
        id = id,
        name = name,
        shortName = shortName,
        avatar = avatar,
        expiration = expiration,
        memberCapacity = memberCapacity,
        memberCount = memberCount,
        owner = owner.toLocalTeamOwner(),
        isJoined = isJoined,
        groupId = groupId.toString(),
        flag = setFlag()
    )
}

/**
 * Packs state, type, indexType and memberType into 4-bit fields at shifts 0, 4, 8 and 12; nothing
 * is masked, so a value above 15 spills into the next field. Example: state 1, type 2, indexType
 * 0, memberType 3 gives 1 + 32 + 0 + 12288 = 12321.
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
        userId = userId,
        avatar = avatar,
        nickname = nickname,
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
 * The response nickname becomes name, and the member flag always starts at 0.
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
 * A read request gets the read bit of flag.
 */
internal fun TeamPendingMemberRes.toLocalPendingMember(teamId: Long): TeamPendingMember {
    return TeamPendingMember(
        id = id,
        userId = userId,
        avatar = avatar,
        joinState = joinState,
        joinType = joinType,
        nickname = nickname,
        phone = phone,
        createTime = createTime,
        teamId = teamId,
        flag = if (isRead) 2 else 0
    )
}

internal fun TeamDepartmentRes.toLocalDepartment(teamId: Long): Department {
    return Department(
        id = id,
        pid = pid,
        name = name,
        count = memberCount,
        level = level,
        order = sort,
        teamId = teamId,
        userIds = userIds,
        isVisible = visible
    )
}
