/*
 * A cold flow that turns each upstream list of shown info into a map keyed by userId, collecting
 * upstream through ShownInfoByUserIdCollector.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.datasource.db.entity.ContactShownInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShownInfoByUserIdFlow(
    private val upstream: Flow<List<ContactShownInfo>>
) : Flow<Map<String, ContactShownInfo>> {

    override suspend fun collect(collector: FlowCollector<Map<String, ContactShownInfo>>) {
        upstream.collect(ShownInfoByUserIdCollector(collector))
    }
}
