/*
 * Adapts a flow of contact lists into a flow of triples holding the department map, the check map
 * and the contacts. Each collect subscribes to the source once and forwards every emission through
 * TeamDepartmentViewModelFlowCollector, which does the conversion.
 */
package com.renvitro.ime.team

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.res.team.SwitcherCheckState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamDepartmentViewModelFlow(
    private val flow: Flow<List<Contact>>,
    private val model: TeamDepartmentViewModel
) : Flow<Triple<Map<Long, TeamDepartment>, Map<Long, SwitcherCheckState>, List<Contact>>> {
    override suspend fun collect(collector: FlowCollector<Triple<Map<Long, TeamDepartment>, Map<Long, SwitcherCheckState>, List<Contact>>>) {
        flow.collect(TeamDepartmentViewModelFlowCollector(collector, model))
    }
}
