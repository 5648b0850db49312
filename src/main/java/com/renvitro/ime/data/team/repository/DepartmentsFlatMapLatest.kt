/*
 * Passes every department node from the local source's tree flow for the given id on to the
 * collector, suspending until that tree flow completes.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class DepartmentsFlatMapLatest(
    private val source: TeamLocalDataSource
) {
    suspend operator fun invoke(
        collector: FlowCollector<DepartmentNode>,
        value: Long
    ) {
        collector.emitAll(source.getDepartmentTreeFlow(value))
    }
}
