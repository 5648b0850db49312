/*
 * Immutable state for the team management screen. It holds the team's id, name and self-hosted
 * flag, the invite-link request, the unread pending-member count, and the current user's
 * permission and member type, with defaults used before anything loads.
 */
package com.renvitro.ime.team.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.role.TeamPermission

data class TeamManageState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val teamInviteLinkAsync: Async<TeamInviteLink> = Uninitialized,
    val teamId: Long = 0L,
    val teamName: String = "",
    val isSelfHosted: Boolean = false,
    val pendingMemberUnreadCount: Int = 0,
    val teamPermission: TeamPermission? = null,
    val selfMemberType: Int = 0
) : MarvelState
