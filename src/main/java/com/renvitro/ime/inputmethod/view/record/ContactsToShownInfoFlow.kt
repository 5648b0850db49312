/*
 * A cold flow that maps each contact list from upstream to shown info, collecting upstream through
 * ContactsToShownInfoCollector each time it is collected.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsToShownInfoFlow(
    private val upstream: Flow<List<Contact>>
) : Flow<List<ContactShownInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ContactShownInfo>>) {
        upstream.collect(ContactsToShownInfoCollector(collector))
    }
}
