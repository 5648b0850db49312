/*
 * Narrows IME events down to permission events whose permission list includes READ_CONTACTS, and
 * passes each matching event on unchanged.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import android.Manifest
import com.renvitro.ime.inputmethod.controller.ImeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsPermissionFlow(private val flow: Flow<ImeEvent>) :
    Flow<ImeEvent.Permission> {
    override suspend fun collect(collector: FlowCollector<ImeEvent.Permission>) {
        flow.collect {
            // Every upstream event is cast to Permission, so the source flow must emit only
            // Permission events.
            if ((it as ImeEvent.Permission).permissions.contains(Manifest.permission.READ_CONTACTS)) {
                collector.emit(it)
            }
        }

    }
}
