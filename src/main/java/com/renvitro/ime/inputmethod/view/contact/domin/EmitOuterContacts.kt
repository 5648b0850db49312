/*
 * Takes an ID, which must be a Long or the cast throws, and forwards every contact list from the
 * repository's outer-contacts flow to this collector.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.data.contact.repository.ContactRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 根据 ID 拉取外部联系人流并转发给下游
 */
suspend fun FlowCollector<Any?>.emitOuterContacts(e: Any?, repository: ContactRepository) {
    repository.getOuterContactsFlow(e as Long).let {
        // emitAll returns only after that flow completes.
        emitAll(it)
    }
}
