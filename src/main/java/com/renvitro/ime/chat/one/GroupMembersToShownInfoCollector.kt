/*
 * Maps each list of group members, in order, to shown-info entries and forwards the new list
 * downstream. It works like ContactsToShownInfoCollector, but for members.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo
import kotlinx.coroutines.flow.FlowCollector

class GroupMembersToShownInfoCollector(
    private val collector: FlowCollector<List<ContactShownInfo>>
) : FlowCollector<List<GroupMember>> {

    override suspend fun emit(value: List<GroupMember>) {
        collector.emit(value.map { it.toContactShownInfo() })
    }
}
