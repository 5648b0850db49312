/*
 * Adds search info for the name and the number to each phone contact in an emitted list.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo

import kotlinx.coroutines.flow.FlowCollector

class SearchablePhoneContactsCollector(
    private val downstream: FlowCollector<List<PhoneContactWithSearchInfo>>,
    private val useCase: SelectSearchContactableUseCase
) : FlowCollector<List<PhoneContact>> {
    override suspend fun emit(value: List<PhoneContact>) {
        // For example, two contacts produce two items and four search-info lookups, in the same
        // order as the input.
        val items = value.map { phone ->
            PhoneContactWithSearchInfo(
                contact = phone,
                nameSearchInfo = useCase.getSearchInfo(phone.name),
                phoneSearchInfo = useCase.getSearchInfo(phone.phone)
            )
        }
        // Emits one whole list per upstream list, even when it is empty.
        downstream.emit(items)
    }
}
