/*
 * Works like the all-members search, but matches the keyword only against group members whose
 * contact userId is in the model's allShownContactIds.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import kotlinx.coroutines.flow.FlowCollector

internal class SearchContactGroupCollector(
    private val collector: FlowCollector<Pair<String?, List<GroupMemberWithSearchInfo>?>>,
    private val model: EditGroupMemberViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val keyword = value as String?
        val result = if (keyword.isNullOrEmpty()) {
            null
        } else {
            // Search only among the group members that are currently shown
            val origin = model.awaitState().groupMembers?.filter { it.contact.userId in model.allShownContactIds }
            origin.searchByKey(keyword)
        }
        collector.emit(keyword to result)
    }
}
