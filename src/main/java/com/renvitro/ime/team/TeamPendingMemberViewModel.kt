/*
 * Shows a team's pending members. On creation it reads the current team id once and subscribes to
 * the team and its pending members, turning each emission into a new state. Members are split by
 * age into two groups, and each group is shown under its own header. Approving or deleting acts on
 * a single member id, and clearing the view model marks the team's pending members as read.
 */
package com.renvitro.ime.team

import android.content.Context
import com.renvitro.ime.base.extensions.daysBetween
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamPendingMemberViewModel(
    private val context: Context,
    private val teamRepo: TeamRepo,
    commonPreference: CommonPreference
) : MarvelViewModel<TeamPendingMemberState>(initialState = TeamPendingMemberState()) {

    /**
     * The team id is copied into a val at construction, so every call in this view model uses that
     * same team.
     */
    private val teamId = commonPreference.currentTeamId

    init {
        getTeamName()
        getPendingMembers()
    }

    private fun getTeamName() {
        execute(teamRepo.getJoinedTeamFlow(teamId)) {
            copy(teamName = it.invoke()?.name)
        }
    }

    private fun getPendingMembers() {
        execute(teamRepo.getPendingMembersDistinctByUserFlow(teamId)) {
            // When the result holds no list, the current state is returned unchanged.
            val pendingMembers = it.invoke() ?: return@execute this
            // A member whose daysBetween value is 3 or less counts as recent; 2 goes here, 4 goes
            // to the older group.
            val withinThreeDays = pendingMembers.filter { member ->
                daysBetween(getCurrentTimeMills(), member.createTime) <= 3
            }
            // minus removes every element equal to a recent one, leaving the members the filter
            // rejected.
            val overThreeDays = pendingMembers.minus(withinThreeDays)
            // The list mixes header strings with members, and a header is added only when its
            // group is non-empty, so no pending members gives an empty list.
            copy(data = buildList {
                if (withinThreeDays.isNotEmpty()) {
                    add(context.getString(R.string.within_three_days))
                    addAll(withinThreeDays)
                }
                if (overThreeDays.isNotEmpty()) {
                    add(context.getString(R.string.over_three_days))
                    addAll(overThreeDays)
                }
            })
        }
    }

    fun approve(id: Long) {
        // The call's progress is stored in loading; 1 is the join state sent for approval.
        execute({ teamRepo.updateMemberJoinState(teamId, id, 1) }) { copy(loading = it) }
    }

    fun delete(id: Long) {
        // The call runs on viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            teamRepo.deletePendingMember(teamId, id)
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so markPendingMemberAsRead runs on a scope
        // that outlives this view model; a failure is logged, as the view model's scope did.
        GlobalScope.launch {
            runCatching { teamRepo.markPendingMemberAsRead(teamId) }.onFailure(Timber::e)
        }
    }
}
