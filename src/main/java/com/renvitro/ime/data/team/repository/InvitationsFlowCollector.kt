/*
 * Sets each invitation's inviter from repository.teamInviters keyed by teamId, then emits the list
 * downstream.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.TeamInvitation
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationsFlowCollector(
    private val collector: FlowCollector<List<TeamInvitation>>,
    private val repository: TeamRepositoryImpl
) : FlowCollector<List<TeamInvitation>> {
    override suspend fun emit(value: List<TeamInvitation>) {
        val withInviters = value.map { invitation ->
            invitation.apply {
                inviter = repository.teamInviters[invitation.teamId]
            }
        }
        collector.emit(withInviters)
    }
}
