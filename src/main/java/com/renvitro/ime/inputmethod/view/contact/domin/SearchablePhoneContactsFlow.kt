/*
 * A cold flow that maps phone contact lists to searchable items through
 * SearchablePhoneContactsCollector on each collection.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchablePhoneContactsFlow(
    private val upstream: Flow<List<PhoneContact>>,
    private val useCase: SelectSearchContactableUseCase
) : Flow<List<PhoneContactWithSearchInfo>> {
    override suspend fun collect(collector: FlowCollector<List<PhoneContactWithSearchInfo>>) {
        // Errors from the upstream flow or from the collector reach the caller.
        upstream.collect(SearchablePhoneContactsCollector(collector, useCase))
    }
}
