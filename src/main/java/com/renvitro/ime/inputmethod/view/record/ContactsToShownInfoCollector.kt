/*
 * Converts each emitted contact list to shown info and forwards it to the wrapped collector.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo

import kotlinx.coroutines.flow.FlowCollector

class ContactsToShownInfoCollector(
    private val collector: FlowCollector<List<ContactShownInfo>>
) : FlowCollector<List<Contact>> {
    override suspend fun emit(groupMembers: List<Contact>) {
        // Order and size match the input, so an empty list is forwarded as an empty list.
        collector.emit(groupMembers.map {
            it.toContactShownInfo()
        })
    }
}
