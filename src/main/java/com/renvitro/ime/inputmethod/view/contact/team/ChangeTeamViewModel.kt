/*
 * Feeds the team switcher's state from two flows, the joined teams and the stored current team id,
 * and writes a new selection back to user preferences.
 */
package com.renvitro.ime.inputmethod.view.contact.team

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.TeamRepo

class ChangeTeamViewModel(
    teamRepo: TeamRepo,
    commonPreference: CommonPreference,
    private val userMutablePreference: UserMutablePreference
) : MavericksViewModel<ChangeTeamState>(ChangeTeamState()) {

    val userId = commonPreference.userId

    init {
        teamRepo.getAllJoinedTeamsFlow()
            .execute { copy(teams = it()) }

        userMutablePreference.currentTeamIdFlow
            .execute { copy(currentTeamId = it() ?: currentTeamId) }
    }

    fun changeTeam(teamId: Long) {
        // This only stores the id. State changes once currentTeamIdFlow emits the stored value.
        userMutablePreference.currentTeamId = teamId
    }
}
