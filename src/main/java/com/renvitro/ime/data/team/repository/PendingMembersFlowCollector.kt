/*
 * Sets each pending member's inviterName from repository.teamMemberInviters keyed by userId, then
 * passes the list downstream.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.FlowCollector

internal class PendingMembersFlowCollector(
    private val collector: FlowCollector<List<TeamPendingMember>>,
    private val repository: TeamRepositoryImpl
) : FlowCollector<List<TeamPendingMember>> {
    override suspend fun emit(value: List<TeamPendingMember>) {
        val withInviters = value.map { member ->
            member.apply {
                inviterName = repository.teamMemberInviters[member.userId]
            }
        }
        collector.emit(withInviters)
    }
}
