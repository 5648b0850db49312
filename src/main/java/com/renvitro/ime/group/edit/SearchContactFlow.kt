/*
 * Wraps an untyped upstream flow as a flow of keyword-and-results pairs. Each collect call wraps
 * the downstream collector in SearchContactCollector, so the search runs once for each upstream
 * value and separately for each collector.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchContactFlow(
    private val flow: Flow<Any?>,
    private val model: EditGroupMemberViewModel,
) : Flow<Pair<String?, List<GroupMemberWithSearchInfo>?>> {

    override suspend fun collect(collector: FlowCollector<Pair<String?, List<GroupMemberWithSearchInfo>?>>) {
        flow.collect(SearchContactCollector(collector, model))
    }
}
