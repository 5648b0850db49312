/*
 * Emits an empty contact list to this collector first, then after a one-second delay sends a Unit
 * on the given signal flow.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun FlowCollector<List<OuterContactDetailRes>>.emitRemoteOuterContacts(remoteOuterContactsUpdateSignal: MutableSharedFlow<Unit>) {
    emit(emptyList())
    delay(1000)
    remoteOuterContactsUpdateSignal.emit(Unit)
}
