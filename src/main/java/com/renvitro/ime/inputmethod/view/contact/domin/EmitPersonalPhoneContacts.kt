/*
 * Picks a contacts source by ID and forwards all of its emissions to this collector.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// ID 为 0 时合并本地与个人联系人，否则下发空列表
suspend fun FlowCollector<Any?>.emitPersonalPhoneContacts(
    e: Any?,
    useCase: SelectSearchContactableUseCase
) {
    val flow = if ((e as Long) == 0L) {
        // combine emits nothing until both the local and personal flows have emitted once; after
        // that it re-emits PhoneContactStateTransform's result whenever either one changes.
        useCase.getLocalPhoneContacts().combine(
            useCase.contactRepository.getPersonalContactsFlow(),
            PhoneContactStateTransform()::invoke
        )
    }else{
        // Any nonzero ID, for example 5, emits a single empty list and then completes.
        flowOf(emptyList())
    }

    emitAll(flow)
}
