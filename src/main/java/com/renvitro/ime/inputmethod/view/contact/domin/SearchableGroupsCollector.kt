/*
 * Adds name and member search info to each group in an emitted list, then passes the list on.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.datasource.search.GroupWithSearchInfo

import kotlinx.coroutines.flow.FlowCollector

class SearchableGroupsCollector(
    private val downstream: FlowCollector<List<GroupWithSearchInfo>>,
    private val useCase: SelectSearchContactableUseCase
) : FlowCollector<List<Group>> {
    override suspend fun emit(value: List<Group>) {
        val groups = value.map { group ->
            val members = useCase.groupRepository.getGroupMembers(group.id).map { it.name }
            GroupWithSearchInfo(
                group = group,
                nameSearchInfo = useCase.getSearchInfo(group.name),
                membersForSearch = members,
                membersSearchInfo = members.map { useCase.getSearchInfo(it) }
            )
        }
        // The list is emitted once, after every group has been processed.
        downstream.emit(groups)
    }
}
