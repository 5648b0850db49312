/*
 * Turns each upstream value into a pair of the keyword and its matches among all members, then
 * emits that pair to the wrapped downstream collector.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import kotlinx.coroutines.flow.FlowCollector

internal class SearchContactCollector(
    private val collector: FlowCollector<Pair<String?, List<GroupMemberWithSearchInfo>?>>,
    private val model: EditGroupMemberViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is neither a String nor null makes this cast throw.
        val keyword = value as String?
        val result = if (keyword.isNullOrEmpty()) null else model.awaitState().allMembers.searchByKey(keyword)
        collector.emit(keyword to result)
    }
}
