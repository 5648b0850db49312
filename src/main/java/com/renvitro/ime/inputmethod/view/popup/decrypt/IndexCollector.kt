/*
 * Collector adapter that turns each ContactRecordState into its chat record's index, emitting
 * nothing when the record or its index is null.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import kotlinx.coroutines.flow.FlowCollector

class IndexCollector<T>(private val collector: FlowCollector<String>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as ContactRecordState).chatRecord?.index?.let { collector.emit(it) }
    }
}
