/*
 * Renews a team through the repository and publishes the resulting expiration for the renew screen
 * to act on.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.team.entity.TeamExpiration
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.flow.MutableSharedFlow

class TeamRenewViewModel(private val teamRepo: TeamRepo) : BaseViewModel() {

    /**
     * With no replay or buffer, emit waits for the current collectors, and a value emitted while
     * nothing collects is dropped.
     */
    val teamExpirationState = MutableSharedFlow<TeamExpiration>()

    fun renewTeam(teamId: Long) {
        launchRequest {
            teamExpirationState.emit(teamRepo.renewTeam(teamId))
        }
    }


}
