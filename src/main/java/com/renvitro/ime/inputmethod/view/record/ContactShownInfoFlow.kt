/*
 * Presents a flow of group-member lists as a flow of shown-info lists; each collect subscribes to
 * the upstream again and converts every emission through ContactShownInfoCollector.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactShownInfoFlow(
        private val upstream: Flow<List<GroupMember>>
) : Flow<List<ContactShownInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ContactShownInfo>>) {
        upstream.collect(ContactShownInfoCollector(collector))
    }
}
