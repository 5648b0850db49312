/*
 * Backs the team invitation screen. It loads pending invitations and recently joined teams, lets
 * the user join, reject or delete an invitation, marks invitations as read, and switches the
 * current team. Actions run in launchLoading or viewModelScope and call TeamRepo. Join, delete and
 * reject report success by setting one of three MutableStateFlows. The current team id is kept in
 * user preference and is written by both autoSelectFirstJoinedTeam and changeTeam.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TeamInvitationListViewModel(
    internal val teamRepo: TeamRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val userPreference: UserMutablePreference
) : BaseViewModel() {


    /**
     * As a StateFlow, this skips a value equal to the one it already holds, so emitting the same
     * team twice notifies collectors once.
     */
    val joinTeamSuccessFlow = MutableStateFlow<Team?>(null)
    val deleteTeamSuccessFlow = MutableStateFlow<TeamInvitation?>(null)
    val rejectTeamSuccessFlow = MutableStateFlow<TeamInvitation?>(null)
    val invitationsFlow = teamRepo.allInvitationsFlow

    fun getFunctionPermission(): FunctionPermission {
        return rolePermissionRepo.currentRolePermission.functionPermission
    }


    /**
     * Starts a collector that lives as long as viewModelScope. On every non-empty list it takes
     * the first team, syncs its members, makes it current and emits it. Each call adds another
     * collector.
     */
    fun autoSelectFirstJoinedTeam() {
        val teamsFlow = teamRepo.allJoinedTeamsFlow
        teamsFlow.filter {
            it.isNotEmpty()
        }.onEach {
            val team = it.first()
            teamRepo.syncTeamMembers(team.id)
            userPreference.currentTeamId = team.id
            joinTeamSuccessFlow.tryEmit(team)
        }.launchIn(viewModelScope)
    }

    fun getInvitations() {
        // Both fetches run at the same time in one loading block, which ends only after both have
        // been awaited.
        launchLoading {
            listOf(
                async { teamRepo.getInvitedTeams() },
                async { teamRepo.getLatestJoinedTeams() },
            ).forEach { it.await() }
        }
    }

    fun join(teamInvitation: TeamInvitation) {
        launchLoading {
            teamRepo.joinTeam(teamInvitation.id, teamInvitation.teamId)
            joinTeamSuccessFlow.tryEmit(teamInvitation.team)
        }
    }

    /**
     * Uses the same repo call as reject. Only the flow it emits differs, so the UI can react to
     * each separately.
     */
    fun delete(teamInvitation: TeamInvitation) {
        launchLoading {
            teamRepo.rejectInvitation(teamInvitation.id)
            deleteTeamSuccessFlow.tryEmit(teamInvitation)
        }
    }

    fun reject(teamInvitation: TeamInvitation) {
        launchLoading {
            teamRepo.rejectInvitation(teamInvitation.id)
            rejectTeamSuccessFlow.tryEmit(teamInvitation)
        }
    }

    fun read(teamInvitationList: List<TeamInvitation>) {
        // An empty list returns early, so no read request is sent.
        if (teamInvitationList.isEmpty()) {
            return
        }
        viewModelScope.launch {
            teamRepo.readInvitations(teamInvitationList.map { it.id })
        }
    }

    fun changeTeam(teamId: Long) {
        // This local teamRepo shadows the constructor property and is taken from
        // DataSourceManager.userComponent.
        val teamRepo = DataSourceManager.userComponent.teamRepo
        val contactRepo = DataSourceManager.userComponent.contactRepo
        val userMutablePreference = DataSourceManager.userComponent.userMutablePreference

        // The id is stored before the sync is launched. For example, if the current id is 5,
        // changeTeam(5) does nothing, while changeTeam(0) stores 0 and syncs personal contacts.
        if (userMutablePreference.currentTeamId != teamId) {
            userMutablePreference.currentTeamId = teamId
            viewModelScope.launch {
                // A positive id is a team; otherwise fall back to personal contacts
                if (teamId > 0L) {
                    teamRepo.syncTeamMembers(teamId)
                } else {
                    contactRepo.syncPersonalContacts()
                }
            }
        }
    }
}
