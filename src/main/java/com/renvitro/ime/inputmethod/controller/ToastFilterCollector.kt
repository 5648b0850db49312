/*
 * Passes on only Toast events to the wrapped collector and silently skips every other event.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class ToastFilterCollector(private val collector: FlowCollector<ImeEvent.Toast>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ImeEvent.Toast) {
            collector.emit(value)
        }
    }
}
