/*
 * Flow of chat record indexes taken from a ContactRecordState flow; each collect call collects the
 * source again and skips states without an index.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndexFlow(private val flow: Flow<ContactRecordState>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(IndexCollector<ContactRecordState>(collector))
    }
}
