/*
 * Keeps the team-management screen state in step with the team id stored in preferences. Most
 * subscriptions use flatMapLatest, so a team switch drops the old team's stream and follows the
 * new one. Each result is merged into TeamManageState through copy. getTeamQRCode runs a one-off
 * invite-link request for the team id held in state.
 */
package com.renvitro.ime.team.manage

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest

class TeamManageViewModel(
    private val commonPreference: CommonPreference,
    private val teamRepo: TeamRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val contactUseCase: ContactUseCase
) : MarvelViewModel<TeamManageState>(
    TeamManageState()
) {

    /**
     * Each call starts its own subscription, so fields fill in independently as their flows emit.
     */
    init {
        teamFlow()
        teamOwnerFlow()
        joinedTeamFlow()
        pendingMemberUnreadCountFlow()
        rolePermissionFlow()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun rolePermissionFlow() {
        commonPreference.currentTeamIdFlow.flatMapLatest { teamId ->
            rolePermissionRepo.getRolePermissionFlowByTeamId(teamId)
        }.execute {
            // A missing result sets teamPermission back to null.
            copy(teamPermission = it()?.teamPermission)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun pendingMemberUnreadCountFlow() {
        commonPreference.currentTeamIdFlow.flatMapLatest { teamId ->
            teamRepo.getPendingMemberUnreadCountFlow(teamId)
        }.execute {
            // Falls back to 0 so the unread count is never null.
            copy(pendingMemberUnreadCount = it() ?: 0)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun joinedTeamFlow() {
        commonPreference.currentTeamIdFlow.flatMapLatest { teamId ->
            teamRepo.getJoinedTeamFlow(teamId)
        }.execute {
            // With no team, the state is returned unchanged, keeping the last name and flag.
            it()?.let { team ->
                copy(
                    teamName = team.name,
                    isSelfHosted = team.type == 1
                )
            } ?: this
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun teamOwnerFlow() {
        commonPreference.currentTeamIdFlow.flatMapLatest { teamId ->
            contactUseCase.getContactFlow(commonPreference.userId, teamId)
        }.execute {
            copy(selfMemberType = it()?.memberType ?: 0)
        }
    }

    private fun teamFlow() {
        commonPreference.currentTeamIdFlow.execute {
            // Keeps the previous teamId when no value is present.
            copy(teamId = it() ?: teamId)
        }
    }

    fun getTeamQRCode() {
        // teamId is captured when the call is made, so a later team switch does not change which
        // link is fetched.
        withState { state ->
            suspend { teamRepo.getInviteLink(state.teamId) }.execute {
                // The same async value drives both the loading field and the link result.
                copy(loading = it, teamInviteLinkAsync = it)
            }
        }
    }

}
