/*
 * Passes on only InputEvent values to the wrapped collector and silently skips every other event.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class InputEventFilterCollector(private val collector: FlowCollector<InputEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is InputEvent) {
            collector.emit(value)
        }
    }
}
