/*
 * Builds a ChangeTeamViewModel from the team repository, the common preference and the mutable
 * user preference, all resolved from the Koin scope passed to invoke. Nothing is cached between
 * calls.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.inputmethod.view.contact.team.ChangeTeamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeTeamViewModelFactory : Function2<Scope, ParametersHolder, ChangeTeamViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): ChangeTeamViewModel {
        val teamRepo: TeamRepo = koinScope.get(TeamRepo::class, null, null)
        val commonPreference: CommonPreference = koinScope.get(CommonPreference::class, null, null)
        // Koin matches on the requested class, so the graph must bind something to
        // UserMutablePreference itself. Another preference type does not satisfy this lookup.
        val preference: UserMutablePreference = koinScope.get(UserMutablePreference::class, null, null)
        return ChangeTeamViewModel(teamRepo, commonPreference, preference)
    }
}
