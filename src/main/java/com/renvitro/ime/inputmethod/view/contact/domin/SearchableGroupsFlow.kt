/*
 * A cold flow that maps each upstream group list to groups with search info through
 * SearchableGroupsCollector.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.datasource.search.GroupWithSearchInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchableGroupsFlow(
    private val upstream: Flow<List<Group>>,
    private val useCase: SelectSearchContactableUseCase
) : Flow<List<GroupWithSearchInfo>> {
    override suspend fun collect(collector: FlowCollector<List<GroupWithSearchInfo>>) {
        // Collection finishes only when the upstream flow completes.
        upstream.collect(SearchableGroupsCollector(collector, useCase))
    }
}
