/*
 * Lazily wraps an upstream department flow: each collect call builds a fresh
 * DepartmentsWithSyncFlowCollector around the caller's collector and routes every node through it.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.DepartmentNode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DepartmentsWithSyncFlow(
    private val flow: Flow<DepartmentNode>,
    private val repository: TeamRepositoryImpl,
    private val unsetDepartmentName: String
) : Flow<DepartmentNode> {
    override suspend fun collect(collector: FlowCollector<DepartmentNode>) {
        flow.collect(DepartmentsWithSyncFlowCollector(collector, repository, unsetDepartmentName))
    }
}
