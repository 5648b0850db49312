/*
 * A reducer that copies the team's name and memberCapacity into the state. If there is no team
 * value, teamName becomes null and capacity falls back to 0.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.team.entity.Team

internal object SetTeamName : (EditGroupMemberState, Async<Team?>) -> EditGroupMemberState {
    override fun invoke(
        state: EditGroupMemberState,
        async: Async<Team?>,
    ): EditGroupMemberState = state.copy(teamName = async()?.name, capacity = async()?.memberCapacity ?: 0)
}
