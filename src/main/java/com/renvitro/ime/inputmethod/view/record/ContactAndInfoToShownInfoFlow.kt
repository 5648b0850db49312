/*
 * A cold flow that collects upstream again on every collect and emits, for each contact, the list
 * built by ContactAndInfoToShownInfoCollector with the same info.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactAndInfoToShownInfoFlow(val upstream: Flow<Contact?>, val info: ContactShownInfo?) :
    Flow<List<ContactShownInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ContactShownInfo>>) {
        upstream.collect(ContactAndInfoToShownInfoCollector(collector, info))
    }
}
