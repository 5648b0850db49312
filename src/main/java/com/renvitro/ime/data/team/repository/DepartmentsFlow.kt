/*
 * Wraps an upstream department flow so that each collect call routes every node through a new
 * DepartmentsFlowCollector before it reaches the caller's collector.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.DepartmentNode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DepartmentsFlow(
    private val flow: Flow<DepartmentNode>,
    private val repository: TeamRepositoryImpl,
    private val unsetDepartmentName: String
) : Flow<DepartmentNode> {
    override suspend fun collect(collector: FlowCollector<DepartmentNode>) {
        flow.collect(DepartmentsFlowCollector(collector, repository, unsetDepartmentName))
    }
}
