/*
 * Wraps a flow of Contact lists so that each emitted list reaches the collector only after
 * sortContactsByInitialChar turns it into SortableContact items.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.contact.entity.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllSortedContactsFlow(
    private val flow: Flow<List<Contact>>,
    private val useCase: SelectSearchContactableUseCase
) : Flow<List<SortableContact>> {
    /**
     * Each call to collect starts a fresh collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<List<SortableContact>>) {
        flow.collect { contacts ->
            collector.emit(useCase.sortContactsByInitialChar(contacts))
        }
    }
}
