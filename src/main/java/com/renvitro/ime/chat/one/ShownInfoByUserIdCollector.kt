/*
 * Re-keys each shown-info list by userId before forwarding it. If userIds repeat, the last entry
 * in the list wins, and an empty list gives an empty map.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import kotlinx.coroutines.flow.FlowCollector

class ShownInfoByUserIdCollector(
    private val collector: FlowCollector<Map<String, ContactShownInfo>>,
) : FlowCollector<List<ContactShownInfo>> {
    override suspend fun emit(value: List<ContactShownInfo>) {
        collector.emit(value.associateBy { it.userId })
    }
}
