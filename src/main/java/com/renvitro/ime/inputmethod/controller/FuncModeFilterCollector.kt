/*
 * Passes on only FuncModeChange values from the mode-change stream to the wrapped collector and
 * drops all others.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class FuncModeFilterCollector(private val collector: FlowCollector<SkbModeChange.FuncModeChange>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SkbModeChange.FuncModeChange) {
            collector.emit(value)
        }
    }
}
