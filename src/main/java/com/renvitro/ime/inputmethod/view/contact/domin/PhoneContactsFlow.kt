/*
 * Re-emits each upstream list of phone contacts as a new list in PhoneContact's natural order and
 * leaves the upstream list itself unsorted.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.datasource.repository.domin.PhoneContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneContactsFlow(private val flow: Flow<List<PhoneContact>>) :
    Flow<List<PhoneContact>> {
    override suspend fun collect(collector: FlowCollector<List<PhoneContact>>) {
        flow.collect { contacts ->
            collector.emit(contacts.sorted())
        }
    }
}
