/*
 * Maps each nullable Contact into a list of shown info, appends a fixed extra entry, and forwards
 * the list downstream.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo

import kotlinx.coroutines.flow.FlowCollector

class ContactAndInfoToShownInfoCollector(
    val collector: FlowCollector<List<ContactShownInfo>>,
    val info: ContactShownInfo?
) : FlowCollector<Contact?> {
    override suspend fun emit(contact: Contact?) {
        // The contact comes first, then info; if both are null, an empty list is still emitted.
        val list = mutableListOf<ContactShownInfo>()
        contact?.let {
            list.add(it.toContactShownInfo())
        }
        info?.let {
            list.add(it)
        }
        collector.emit(list)
    }
}
