/*
 * Turns each upstream value into a group-member lookup by ID and passes the resulting list to the
 * wrapped downstream collector.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.repository.GroupRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游的 ID 映射为去重名后的群成员列表并下发
 */
class DistinctNameGroupMembersCollector<T>(
    private val collector: FlowCollector<List<GroupMember>>,
    private val repository: GroupRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values must be Long; anything else makes this cast throw ClassCastException.
        collector.emit(repository.getGroupMembersWithDistinctName(((value )as Long)))
    }
}
