package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on each list of pending members with one entry per user, the first the list gives, and
 * with the inviter names the repository knows.
 */
internal class DistinctByUserCollector(
    private val downstream: FlowCollector<List<TeamPendingMember>>,
    private val impl: TeamRepositoryImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val members = (value as? List<*>).orEmpty().filterIsInstance<TeamPendingMember>()
        downstream.emit(
            members.distinctBy { it.userId }.onEach {
                it.inviterName = impl.teamMemberInviters[it.userId] ?: it.inviterName
            }
        )
    }
}
