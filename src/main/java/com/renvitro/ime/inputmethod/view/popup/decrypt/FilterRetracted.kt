/*
 * Collector wrapper that forwards a value to the downstream collector only when it is a retracted
 * chat record.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord
import kotlinx.coroutines.flow.FlowCollector

class FilterRetracted<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null values and records whose isRetract is false are dropped; any value that is neither
        // a ChatRecord nor null makes the cast throw.
        if ((value as ChatRecord?)?.isRetract == true) {
            collector.emit(value)
        }
    }
}
