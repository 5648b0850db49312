/*
 * Emits elapsed time forever, starting at zero and growing by the interval after each delay; for
 * example, 0s, 1s, 2s for a one-second interval.
 */
package com.renvitro.ime.function.call.core

import kotlin.time.Duration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Duration>.emitTicks(timeInterval: Duration) {
    var duration: Duration = Duration.ZERO
    while (true) {
        emit(duration)
        delay(timeInterval)
        duration += timeInterval
    }
}
