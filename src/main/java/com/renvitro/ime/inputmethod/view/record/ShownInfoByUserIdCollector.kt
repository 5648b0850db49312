/*
 * Indexes each emitted list of shown info by userId and forwards the map downstream.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.datasource.db.entity.ContactShownInfo

import kotlinx.coroutines.flow.FlowCollector

class ShownInfoByUserIdCollector(
    private val collector: FlowCollector<Map<String, ContactShownInfo>>
) : FlowCollector<List<ContactShownInfo>> {
    override suspend fun emit(contactShownInfos: List<ContactShownInfo>) {
        // When userIds repeat, the last entry wins.
        collector.emit(contactShownInfos.associateBy {
            it.userId
        })
    }
}
