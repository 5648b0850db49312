/*
 * Turns each optional contact it receives into a new list and passes that list to the wrapped
 * collector. The list pairs the contact's shown info with a fixed self entry.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo
import kotlinx.coroutines.flow.FlowCollector

class ContactWithSelfShownInfoCollector(
    private val collector: FlowCollector<List<ContactShownInfo>>,
    private val selfInfo: ContactShownInfo?
) : FlowCollector<Contact?> {

    override suspend fun emit(value: Contact?) {
        // The contact comes first, then self. A null contact with a null selfInfo still emits an
        // empty list.
        collector.emit(mutableListOf<ContactShownInfo>().apply {
            value?.toContactShownInfo()?.let { add(it) }
            selfInfo?.let { add(it) }
        })
    }
}
