/*
 * Exposes a contact-list flow as a shown-info flow by collecting upstream through
 * ContactsToShownInfoCollector. Each collect call starts its own upstream collection, so the
 * mapping runs once per collector.
 */
package com.renvitro.ime.chat.one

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
