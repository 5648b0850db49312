/*
 * Wraps an untyped upstream flow as a flow of keyword-and-results pairs. Each collect call wraps
 * the downstream collector in SearchContactGroupCollector, so the search is limited to the group
 * members currently shown.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchContactGroupFlow(
    private val flow: Flow<Any?>,
    private val model: EditGroupMemberViewModel,
) : Flow<Pair<String?, List<GroupMemberWithSearchInfo>?>> {

    override suspend fun collect(collector: FlowCollector<Pair<String?, List<GroupMemberWithSearchInfo>?>>) {
        flow.collect(SearchContactGroupCollector(collector, model))
    }
}
