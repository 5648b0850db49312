/*
 * Wraps a contact flow so that collecting it yields lists of shown info. Nothing runs until
 * collect is called, and each call starts a new upstream collection with the same selfInfo.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactWithSelfShownInfoFlow(
    private val upstream: Flow<Contact?>,
    private val selfInfo: ContactShownInfo?
) : Flow<List<ContactShownInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ContactShownInfo>>) {
        upstream.collect(ContactWithSelfShownInfoCollector(collector, selfInfo))
    }
}
