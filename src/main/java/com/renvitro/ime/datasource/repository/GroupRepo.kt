/*
 * Forwards all GroupRepository calls to the injected repository and adds one call that reshapes a
 * token lookup into the invite response type.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamSimpleRes

class GroupRepo(
    groupRepository: GroupRepository,
) : GroupRepository by groupRepository {

    suspend fun getGroupByInviteToken(token: String): GroupForInviteRes {
        // The group fetched by getGroupByToken is copied positionally, so argument order must
        // match the GroupForInviteRes constructor; a null team stays null, and otherwise only its
        // id, name, state and expiration are kept.
        return with(getGroupByToken(token)) {
            GroupForInviteRes(
                id, name, avatar, state, memberCapacity, memberCount,
                team?.let { TeamSimpleRes(it.id, it.name, it.state, it.expiration) },
                qrCodeExpire, audit, type
            )
        }
    }
}
