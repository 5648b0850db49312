/*
 * Emits into the collector every department node from the local source's tree flow for the given
 * id; the body matches DepartmentsFlatMapLatest line for line.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class DepartmentsWithSyncFlatMapLatest(
    private val source: TeamLocalDataSource
) {
    suspend operator fun invoke(
        collector: FlowCollector<DepartmentNode>,
        value: Long
    ) {
        collector.emitAll(source.getDepartmentTreeFlow(value))
    }
}
