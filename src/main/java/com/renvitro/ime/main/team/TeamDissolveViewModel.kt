/*
 * Asks the repository to dissolve a team inside launchLoading, then reports success through a
 * state flow that starts as null. filterNotNull keeps that first null from collectors.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class TeamDissolveViewModel(private val teamRepo: TeamRepo) : BaseViewModel() {
    private val _teamDissolveSuccess = MutableStateFlow<Any?>(null)
    val teamDissolveSuccess: Flow<Any> = _teamDissolveSuccess.filterNotNull()

    fun dissolveTeam(teamId: Long) {
        launchLoading {
            teamRepo.dissolveTeam(teamId)
            // A state flow drops a value equal to its current one. Each success emits a new Any,
            // which never equals the last value, so every dissolve is delivered.
            _teamDissolveSuccess.tryEmit(Any())
        }
    }
}
