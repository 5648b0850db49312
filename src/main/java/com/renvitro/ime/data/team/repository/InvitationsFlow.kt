/*
 * Wraps an invitation-list flow so every emitted list passes through an InvitationsFlowCollector,
 * which fills inviters from the repository, before reaching the caller's collector.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.TeamInvitation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationsFlow(
    private val flow: Flow<List<TeamInvitation>>,
    private val repository: TeamRepositoryImpl
) : Flow<List<TeamInvitation>> {
    override suspend fun collect(collector: FlowCollector<List<TeamInvitation>>) {
        flow.collect(InvitationsFlowCollector(collector, repository))
    }
}
