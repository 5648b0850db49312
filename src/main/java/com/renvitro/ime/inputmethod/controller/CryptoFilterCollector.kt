/*
 * Passes on only CryptoEvent values from a collector of mixed event objects and drops everything
 * else.
 */
package com.renvitro.ime.inputmethod.controller

import kotlinx.coroutines.flow.FlowCollector

class CryptoFilterCollector(private val collector: FlowCollector<CryptoEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CryptoEvent) {
            collector.emit(value)
        }
    }
}
