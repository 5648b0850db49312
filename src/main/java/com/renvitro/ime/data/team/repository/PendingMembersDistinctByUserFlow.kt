/*
 * Adapts an untyped upstream flow into a flow of pending-member lists by doing the conversion
 * inside a dedicated collector.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 將上游 Flow 的每個值經 DistinctByUserCollector 轉換後交給下游 collector。
 */
class PendingMembersDistinctByUserFlow(
    private val flow: Flow<Any?>,
    private val impl: TeamRepositoryImpl,
) : Flow<List<TeamPendingMember>> {
    override suspend fun collect(collector: FlowCollector<List<TeamPendingMember>>) {
        // Each collect call builds a fresh collector bound to this downstream, so every collection
        // re-runs the upstream.
        flow.collect(DistinctByUserCollector(collector, impl))
    }
}
