/*
 * Converts each emitted list of contacts into shown info, element by element, and passes the
 * result to the wrapped collector. Order and size are kept, and an empty list passes through as an
 * empty list.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo
import kotlinx.coroutines.flow.FlowCollector

class ContactsToShownInfoCollector(
    private val collector: FlowCollector<List<ContactShownInfo>>
) : FlowCollector<List<Contact>> {
    override suspend fun emit(value: List<Contact>) {
        collector.emit(value.map { it.toContactShownInfo() })
    }
}
