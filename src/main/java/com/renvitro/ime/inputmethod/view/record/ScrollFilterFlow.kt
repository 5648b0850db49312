/*
 * Wraps a Unit flow so that its signals pass through only while the record view's list is idle.
 */
package com.renvitro.ime.inputmethod.view.record

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 滚动中不转发事件
 */
class ScrollFilterFlow(
    private val source: Flow<Unit>,
    private val recordView: ChatRecordView,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Signals that arrive while the list is dragging or settling are dropped, not
                // held, so nothing fires when scrolling ends unless the source emits again.
                if (recordView.rvScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    collector.emit(value)
                }
            }
        })
    }
}
