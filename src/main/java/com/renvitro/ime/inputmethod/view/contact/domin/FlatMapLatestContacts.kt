/*
 * Clears the use case's contact and search-info caches, then forwards every contacts list the
 * repository emits for the account id given as a number.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestContacts(
    private val useCase: SelectSearchContactableUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, it: Any?) {
        val accountId = (it as Number).toLong()
        // Clearing first keeps cached entries from an earlier account out of the new lists.
        useCase.contactsCache.clear()
        useCase.searchInfoCache.clear()
        collector.emitAll(useCase.contactRepository.getContactsFlow(accountId))
    }
}
