/*
 * Rewrites each incoming department node with the stored unset-department name, then emits it
 * downstream, one node for each upstream node, in order.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.DepartmentNode
import kotlinx.coroutines.flow.FlowCollector

internal class DepartmentsFlowCollector(
    private val collector: FlowCollector<DepartmentNode>,
    private val repository: TeamRepositoryImpl,
    private val unsetDepartmentName: String
) : FlowCollector<DepartmentNode> {
    override suspend fun emit(value: DepartmentNode) {
        // with(repository) is needed because updateUnsetDepartmentName is a member extension,
        // callable only inside the repository's scope.
        val updatedNode = with(repository) { value.updateUnsetDepartmentName(unsetDepartmentName) }
        collector.emit(updatedNode)
    }
}
