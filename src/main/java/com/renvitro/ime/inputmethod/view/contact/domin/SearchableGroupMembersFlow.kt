/*
 * A cold flow that turns group-member lists into lists of contacts with search info. Each collect
 * subscribes to the upstream flow again.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.search.ContactWithSearchInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchableGroupMembersFlow(
    private val upstream: Flow<List<GroupMember>>,
    private val useCase: SelectSearchContactableUseCase
) : Flow<List<ContactWithSearchInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ContactWithSearchInfo>>) {
        // A new collector is made for each collection, wrapping the caller's collector.
        upstream.collect(SearchableGroupMembersCollector(collector, useCase))
    }
}
