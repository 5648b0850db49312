/*
 * Passes on only InputModeChange values from the mode-change stream to the wrapped collector and
 * drops all others.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class InputModeFilterCollector(private val collector: FlowCollector<SkbModeChange.InputModeChange>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SkbModeChange.InputModeChange) {
            collector.emit(value)
        }
    }
}
