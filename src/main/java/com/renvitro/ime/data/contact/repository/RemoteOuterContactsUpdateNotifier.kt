/*
 * Ignores the given contacts and emits one Unit on the shared update signal each time it is
 * invoked.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.Contact
import kotlinx.coroutines.flow.MutableSharedFlow

internal class RemoteOuterContactsUpdateNotifier(private val remoteOuterContactsUpdateSignal: MutableSharedFlow<Unit>) : suspend (List<Contact>) -> Unit {
    override suspend fun invoke(contacts: List<Contact>) {
        remoteOuterContactsUpdateSignal.emit(Unit)
    }
}
