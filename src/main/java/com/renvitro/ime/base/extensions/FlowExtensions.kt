/*
 * Two rate limiters for flows. throttleFirst drops values that arrive within the period after the
 * last emitted one. throttleLatest emits a value, then waits, keeping only the newest value that
 * arrived meanwhile.
 */
package com.renvitro.ime.base.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> {
    require(periodMillis > 0) { "period should be positive" }
    return flow {
        // Starting at 0 lets the first value pass, since the current epoch time far exceeds any
        // practical period.
        var lastTime = 0L
        collect { value ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime >= periodMillis) {
                lastTime = currentTime
                emit(value)
            }
        }
    }
}

fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> {
    require(periodMillis > 0) { "period should be positive" }
    return conflate().transform {
        emit(it)
        delay(periodMillis)
    }
}
