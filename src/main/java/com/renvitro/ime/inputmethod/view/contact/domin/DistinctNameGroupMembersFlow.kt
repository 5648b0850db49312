/*
 * Wraps an upstream flow so that each collection pulls its values through
 * DistinctNameGroupMembersCollector, emitting one member list per upstream ID; nothing runs until
 * the flow is collected.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.repository.GroupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按上游 ID 查询群成员列表的映射流
 */
class DistinctNameGroupMembersFlow(
    private val upstream: Flow<Any?>,
    private val repository: GroupRepository
) : Flow<List<GroupMember>> {
    override suspend fun collect(collector: FlowCollector<List<GroupMember>>) {
        upstream.collect( DistinctNameGroupMembersCollector(collector, repository))
    }
}
