/*
 * Lets a collector of shown-info lists receive group-member lists: each emitted list is mapped
 * element by element through toContactShownInfo, keeping order, and forwarded.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo
import kotlinx.coroutines.flow.FlowCollector

class ContactShownInfoCollector(
        private val collector: FlowCollector<List<ContactShownInfo>>
) : FlowCollector<List<GroupMember>> {

    override suspend fun emit(value: List<GroupMember>) {
        collector.emit((value.map(GroupMember::toContactShownInfo)))
    }
}
