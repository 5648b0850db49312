/*
 * Passes on only Permission events to the wrapped collector and silently skips every other event
 * type.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class PermissionFilterCollector(private val collector: FlowCollector<ImeEvent.Permission>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ImeEvent.Permission) {
            collector.emit(value)
        }
    }
}
