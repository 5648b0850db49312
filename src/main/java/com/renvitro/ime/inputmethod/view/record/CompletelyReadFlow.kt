/*
 * Turns each Unit signal from the source flow into the list of strings that the record view
 * reports, and skips signals that yield none.
 */
package com.renvitro.ime.inputmethod.view.record

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletelyReadFlow(
    private val source: Flow<Unit>,
    private val recordView: ChatRecordView,
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(
            object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    // A null result emits nothing downstream, so collectors see only non-null
                    // lists, each read at the moment its signal arrives.
                    recordView.completelyReadItem()?.let { collector.emit(it) }
                }
            }
        )
    }
}
