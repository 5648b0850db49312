package com.renvitro.ime.main.mine

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.main.mine.model.MineEditionItem.Edition

/**
 * The "mine" tab: the signed-in user and current team, the edition and role they give, the
 * permissions, the unread counts per function and the page's requests. Defaults describe a
 * logged-out page.
 */
data class MineState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val isLogin: Boolean = false,
    val user: Selfie? = null,
    val team: Team? = null,
    val isTeamOwner: Boolean = false,
    val isChannelManager: Boolean = false,
    val edition: Edition = Edition.NoLogin,
    val role: Role = Role.NoLogin,
    val personalPlanName: String = "",
    val expiration: Long = 0L,
    val functionPermission: FunctionPermission = FunctionPermission.None,
    val teamPermission: TeamPermission? = null,
    val unreadCounts: Map<Function, Int> = emptyMap(),
    val teamList: List<Team> = emptyList(),
    val keepAliveInit: Boolean = false,
    val appUpgradeInfo: Any = Unit,
    val serialNumber: Async<String> = Uninitialized,
    val partnerUrl: Async<String?> = Uninitialized,
    val invitationUrl: Async<String?> = Uninitialized,
    val switchAccountLoading: Async<Any?> = Uninitialized
) : MarvelState
