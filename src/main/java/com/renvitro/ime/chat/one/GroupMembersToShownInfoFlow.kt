/*
 * Makes a group-member flow collectable as shown info by routing upstream values through
 * GroupMembersToShownInfoCollector. Each collect call starts a separate upstream collection.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupMembersToShownInfoFlow(
    private val upstream: Flow<List<GroupMember>>
) : Flow<List<ContactShownInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ContactShownInfo>>) {
        upstream.collect(GroupMembersToShownInfoCollector(collector))
    }
}
