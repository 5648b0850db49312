/*
 * Wraps a shown-info list flow so that collectors receive maps keyed by userId, built through
 * ShownInfoByUserIdCollector. Each collect call starts its own upstream collection.
 */
package com.renvitro.ime.chat.one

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
