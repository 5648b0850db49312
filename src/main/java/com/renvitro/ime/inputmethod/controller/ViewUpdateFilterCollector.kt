/*
 * Passes on only ViewUpdateEvent values to the wrapped collector and silently skips every other
 * event.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class ViewUpdateFilterCollector(private val collector: FlowCollector<ViewUpdateEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ViewUpdateEvent) {
            collector.emit(value)
        }
    }
}
