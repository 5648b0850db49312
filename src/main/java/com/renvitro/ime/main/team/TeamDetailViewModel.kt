/*
 * Holds the state of one team's detail screen and turns it into a list of display rows. setTeamId
 * must be called first, because every repository call reads the stored teamId, which starts at 0.
 * refreshTeamDetail fills three state flows, and teamDetailList combines them once all three are
 * non-null. The open, close and quit actions call the repository, push a one-shot event to
 * teamState and patch the cached user info, while teamDissolved watches whether the team still
 * exists.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.base.extensions.getRemainDays
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.team.entity.TeamRes
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.repository.DeviceRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.main.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

class TeamDetailViewModel(
    private val teamRepo: TeamRepo,
    private val deviceRepo: DeviceRepo,
    private val rolePermissionRepo: RolePermissionRepo,
) : BaseViewModel(
) {
    /**
     * Replays the last id, so teamDissolved still gets it when collected after setTeamId. The
     * extra buffer lets tryEmit return without suspending.
     */
    private val teamIdFlow =
        MutableSharedFlow<Long>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * Read by every request and stays 0 until setTeamId runs.
     */
    private var teamId: Long = 0

    fun setTeamId(teamId: Long) {
        this.teamId = teamId
        teamIdFlow.tryEmit(teamId)
    }

    /**
     * One-shot events with no replay: 1 after opening, 0 after closing and 2 after quitting. A
     * collector that subscribes later misses earlier events.
     */
    private val _teamState = MutableSharedFlow<Int>()
    val teamState = _teamState.asSharedFlow()

    private val _teamUserInfo = MutableStateFlow<TeamAndUserInfo?>(null)
    val teamUserInfo = _teamUserInfo.filterNotNull()

    private val _teamDetailInfo = MutableStateFlow<TeamRes?>(null)

    /**
     * Holds the device protection state for the device rows. refreshTeamDetail sets it to 1 when
     * it has no device to query.
     */
    private val _teamDeviceStatus = MutableStateFlow<Int?>(null)

    /**
     * Keeps one value, so a collector that subscribes after getInviteQRCode still receives the
     * last link.
     */
    private val _teamInviteLink = MutableSharedFlow<TeamInviteLink>(replay = 1)

    /**
     * Returns null until the first refreshTeamDetail has emitted a team.
     */
    fun getTeam() = _teamDetailInfo.value

    /**
     * Emits nothing until all three sources are non-null, then rebuilds on each change.
     * teamPermission is read inside the block rather than observed, so a permission change alone
     * does not rebuild the list.
     */
    val teamDetailList =
        combine(_teamUserInfo.filterNotNull(), _teamDetailInfo.filterNotNull(), _teamDeviceStatus.filterNotNull()) {
            userInfo, team, deviceStatus ->
            buildList {
                val teamRes = team
                add(
                    TeamDetailTitleItem(
                        R.string.team_name,
                        detail = teamRes.name,
                        teamPermission?.changeNameEnable ?: false,
                    ),
                )
                add(TeamOwnerDetailItem(R.string.team_owner, teamRes.owner.nickname, avatar = teamRes.owner.avatar))
                // selfMemberType 1 gets the admin count, creation time, expiry time, QR code row
                // and management actions. Type 2 gets expiry time, the QR code row and quit. Any
                // other value gets the join time instead of expiry. For example, type 2 yields
                // name, owner, state, expiry, member count, QR code and quit.
                if (userInfo.selfMemberType == 1) {
                    add(CommonTeamDetailItem(R.string.mine_item_manager, detail = userInfo.teamAdminCount))
                }
                add(CommonTeamDetailItem(R.string.team_state, teamRes.state))
                if (userInfo.selfMemberType == 1) {
                    add(CommonTeamDetailItem(R.string.team_create_time, teamRes.createTime))
                }
                if (userInfo.selfMemberType != 1 && userInfo.selfMemberType != 2) {
                    add(CommonTeamDetailItem(R.string.team_join_time, teamRes.joinTime))
                } else {
                    add(CommonTeamDetailItem(R.string.team_expired_time, teamRes.expiration))
                }
                // Shows count over capacity, so 5 members of 20 gives "5 / 20".
                add(CommonTeamDetailItem(R.string.team_member_count, "${teamRes.memberCount} / ${teamRes.memberCapacity}"))
                if (userInfo.selfMemberType == 1 || userInfo.selfMemberType == 2) {
                    add(CommonTeamDetailItem(R.string.mine_text_teamqrcode, ""))
                }

                if (userInfo.selfMemberType == 1) {
                    add(TeamDetailDividerItem())
                    add(TeamDetailTitleItem(R.string.settings_button_transferteam, "", canEdit = true))
                    // State 1 offers closing, and any other state offers opening.
                    add(
                        TeamDetailTitleItem(
                            if (teamRes.state == 1) R.string.mine_text_closeteam else R.string.mine_text_openteam,
                            "",
                            canEdit = true,
                        ),
                    )
                    // The dissolve row is left out when the state is 2.
                    if (teamRes.state != 2) {
                        add(TeamDetailTitleItem(name = R.string.mine_text_dissolveteam, "", canEdit = true))
                    }
                }
                if (userInfo.selfMemberType == 2) {
                    add(
                        TeamDetailTitleItem(R.string.mine_title_quitteam, "", canEdit = true),
                    )
                }
                // Type 1 adds a device section. The serial number falls back to an empty string,
                // and only selfMemberType 1 gets the wifi row.
                if (teamRes.type == 1) {
                    add(
                        TeamDetailHeaderItem(
                            R.string.team_device,
                        ),
                    )
                    add(
                        CommonTeamDetailItem(
                            R.string.device_sn,
                            teamRes.serialNumber ?: "",
                        ),
                    )
                    add(
                        CommonTeamDetailItem(
                            R.string.protection_status,
                            deviceStatus,
                        ),
                    )
                    if (userInfo.selfMemberType == 1) {
                        add(
                            CommonTeamDetailItem(
                                R.string.wifi,
                                "",
                            ),
                        )
                    }
                }
            }
        }

    val teamInviteLink = _teamInviteLink.filterNotNull()

    /**
     * 团队解散
     */
    val teamDissolved = teamIdFlow.flatMapLatest {
        // flatMapLatest stops watching the previous id when a new one arrives. The filter passes
        // only false, so this emits once the joined team no longer exists.
        teamRepo.isJoinedTeamExistsFlow(it)
    }.filter { !it }

    fun refreshTeamDetail() {
        launchLoading {
            val team = teamRepo.syncTeam(teamId)
            // The admin count is the result of getTeamMemberCount called with 2 as its second
            // argument.
            val res = TeamAndUserInfo(
                team.memberType,
                getRemainDays(team.expiration),
                team.name,
                teamRepo.getTeamMemberCount(teamId, 2),
                team.state,
                team.type,
            )
            _teamUserInfo.emit(res)
            // In this branch the device lookup runs before either emit. If it throws, neither the
            // team nor the status is updated, although the user info above already was.
            if (team.type == 1 && !team.serialNumber.isNullOrEmpty()) {
                val deviceState = deviceRepo.getDeviceInfo(team.serialNumber!!).state
                // The team is emitted before the status, so combine can briefly pair the new team
                // with the previous status.
                _teamDetailInfo.emit(team)
                _teamDeviceStatus.emit(deviceState)
            } else {
                _teamDetailInfo.emit(team)
                _teamDeviceStatus.emit(1)
            }
        }
    }

    /**
     * Read from the repository on each access, not cached.
     */
    val teamPermission: TeamPermission?
        get() = rolePermissionRepo.currentRolePermission.teamPermission

    fun openTeam() {
        // Does nothing when the permission is missing or openEnable is not true.
        if (teamPermission?.openEnable == true) {
            launchRequest {
                teamRepo.openTeam(teamId)
                _teamState.emit(1)
                _teamUserInfo.update { it?.copy(teamState = 1) }
            }
        }
    }

    /**
     * Runs the close request, then emits 0 and patches teamState to 0.
     */
    fun closeTeam() {
        launchRequest {
            teamRepo.closeTeam(teamId)
            _teamState.emit(0)
            _teamUserInfo.update { it?.copy(teamState = 0) }
        }
    }

    /**
     * 退出团队
     */
    fun quitTeam() {
        // Does nothing unless quitEnable is true, and emits 2 only after the request succeeds.
        if (teamPermission?.quitEnable == true) {
            launchRequest {
                teamRepo.quitTeam(teamId)
                _teamState.emit(2)
                _teamUserInfo.update { it?.copy(teamState = 2) }
            }
        }
    }

    /**
     * Summary of the caller's role and the team. The action methods use copy to change teamState
     * without a refresh.
     */
    data class TeamAndUserInfo(
        val selfMemberType: Int,
        val teamRemainDays: Int,
        val teamName: String,
        val teamAdminCount: Int,
        val teamState: Int,
        val teamType: Int,
    )

    fun getInviteQRCode() {
        launchLoading {
            val res = teamRepo.getInviteLink(teamId)
            _teamInviteLink.tryEmit(res)
        }
    }
}
