/*
 * A cold flow that, for each upstream value, fetches the team's outer contacts remotely, syncs
 * them locally and emits the fetched list. The work runs separately for every collection.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OuterContactsFlow(private val upstream: Flow<Unit>,
                        private val repository: ContactRepositoryImpl,
                        private val teamId: Long) : Flow<List<OuterContactDetailRes>> {
    override suspend fun collect(collector: FlowCollector<List<OuterContactDetailRes>>) {
        upstream.collect(
                OuterContactsFlowCollector(
                        collector,
                        repository,
                        teamId)
        )
    }
}
