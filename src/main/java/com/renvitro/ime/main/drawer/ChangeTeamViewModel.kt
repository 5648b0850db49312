/*
 * Maintains the drawer's team-switch state: user selfie, joined teams, current team id, role
 * permission and a loading value. The init block subscribes each field to preference or repository
 * flows, and each emission is folded into the state through a copy. Login-dependent flows are
 * rebuilt through flatMapLatest whenever the login flag changes, which cancels the previous inner
 * subscription. changeTeam writes the new team id and then starts a sync.
 */
package com.renvitro.ime.main.drawer

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emptyFlow

class ChangeTeamViewModel(
    private val commonPreference: CommonPreference
) : MarvelViewModel<ChangeTeamState>(ChangeTeamState()) {

    init {
        userInfoFlow()
        teamFlow()
        teamIdFlow()
        roleFlow()
    }

    private fun userInfoFlow() {
        execute(
            commonPreference.isLoginFlow.flatMapLatest {
                // Emitting null on logout clears the user instead of keeping a stale selfie.
                if (it) DataSourceManager.userComponent.userPreference.selfieFlow
                else flowOf(null)
            }
        ) {
            copy(user = it())
        }
    }

    private fun teamFlow() {
        execute(
            commonPreference.isLoginFlow.flatMapLatest {
                // An empty flow emits nothing after logout, so the previously loaded teams stay in
                // state.
                if (it) DataSourceManager.userComponent.teamRepo.allJoinedTeamsFlow
                else emptyFlow()
            }
        ) {
            // When the value is null, the last known list is kept.
            copy(teams = it() ?: teams)
        }
    }

    private fun teamIdFlow() {
        execute(
            commonPreference.currentTeamIdFlow
        ) {
            copy(currentTeamId = it() ?: currentTeamId)
        }
    }

    private fun roleFlow() {
        execute(
            commonPreference.isLoginFlow.flatMapLatest {
                // The login value is ignored, but each login change still restarts this
                // subscription.
                DataSourceManager.userComponent.rolePermissionRepo.rolePermissionFlow
            }
        ) {
            copy(rolePermission = it())
        }
    }

    fun changeTeam(teamId: Long) {
        val teamRepo = DataSourceManager.userComponent.teamRepo
        val contactRepo = DataSourceManager.userComponent.contactRepo
        val userMutablePreference = DataSourceManager.userComponent.userMutablePreference
        // Selecting the already-current team does nothing and starts no sync.
        if (userMutablePreference.currentTeamId != teamId) {
            userMutablePreference.currentTeamId = teamId
            execute(
                {
                    // A positive id is a team; anything else means the personal space
                    if (teamId > 0) {
                        teamRepo.syncTeamMembers(teamId)
                    } else {
                        contactRepo.syncPersonalContacts()
                    }
                }
            ) {
                // The sync's async result is stored as the loading value.
                copy(loading = it)
            }
        }
    }

}
