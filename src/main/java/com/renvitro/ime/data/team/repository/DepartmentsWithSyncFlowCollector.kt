/*
 * Rewrites each department node with the stored unset-department name and emits it downstream, one
 * node for each upstream node, in order.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.DepartmentNode
import kotlinx.coroutines.flow.FlowCollector

internal class DepartmentsWithSyncFlowCollector(
    private val collector: FlowCollector<DepartmentNode>,
    private val repository: TeamRepositoryImpl,
    private val unsetDepartmentName: String
) : FlowCollector<DepartmentNode> {
    override suspend fun emit(value: DepartmentNode) {
        // The with(repository) block is required because updateUnsetDepartmentName is a member
        // extension of the repository.
        val updatedNode = with(repository) { value.updateUnsetDepartmentName(unsetDepartmentName) }
        collector.emit(updatedNode)
    }
}
