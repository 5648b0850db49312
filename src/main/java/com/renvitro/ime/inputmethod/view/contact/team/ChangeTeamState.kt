/*
 * Screen state for the team switcher: the selected team id, where 0 means the personal account,
 * and the joined teams, which stay null until they load.
 */
package com.renvitro.ime.inputmethod.view.contact.team

import com.airbnb.mvrx.MavericksState
import com.renvitro.ime.data.team.entity.Team

data class ChangeTeamState(
    val currentTeamId: Long = 0,
    val teams: List<Team>? = null
) : MavericksState
