/*
 * Flow operators that run a side task once, on a flow's first value, and retry it with exponential
 * backoff. onFirst passes every value through but calls its action only once; retryOnFirst uses it
 * to launch retryInFlow in the collector's context, so values keep flowing while retries run.
 */
package com.renvitro.ime.data.cross.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retryWhen
import kotlin.coroutines.coroutineContext

fun <T> Flow<T>.onFirst(
    action: suspend (T) -> Unit,
): Flow<T> = flow {
    // Each collection runs this builder anew, so every collector gets its own first value.
    var isFirst = true
    collect {
        if (isFirst) {
            action(it)
            isFirst = false
        }

        emit(it)
    }
}

fun <T> Flow<T>.launchOnFirst(
    block: suspend (value: T) -> Unit,
): Flow<T> = retryOnFirst(
    block = block,
)

fun <T, U, V> Flow<T>.launchOnFirstAndMapOnEach(
    block: suspend () -> U,
    mapper: (T, U?) -> V,
): Flow<V> = combine(
    // Emits null first so the mapper runs before the block has finished.
    flow<U?> {
        emit(null)
        // When the block returns, combine calls the mapper again with the latest source value and
        // this result.
        emit(block())
    },
    mapper,
)

fun <T> Flow<T>.retryOnFirst(
    delayMillis: Long = 1000L,
    maxAttempt: Long = 5L,
    block: suspend (value: T) -> Unit,
): Flow<T> = onFirst {
    // The launched job is a child of the collector's Job, so stopping collection cancels pending
    // retries.
    retryInFlow(delayMillis, maxAttempt) { block(it) }
        .launchIn(CoroutineScope(coroutineContext))
}

fun <T> retryInFlow(
    delayMillis: Long = 1000L,
    maxAttempt: Long = 5L,
    block: suspend () -> T,
): Flow<T> = flow {
    emit(block())
}.retryWhen { cause, attempt ->
    if (attempt < maxAttempt) {
        // Exponential backoff: delayMillis * 2^attempt
        var multiplier = 1L
        var remaining = attempt
        // Attempt starts at 0, so the first retry waits delayMillis; with 1000 ms, attempt 2 gives
        // multiplier 4 and waits 4000 ms.
        while (remaining > 0L) {
            multiplier *= 2
            remaining--
        }
        delay(delayMillis * multiplier)
        true
    } else {
        // After maxAttempt retries, the final error ends the flow and catch drops it, emitting
        // nothing.
        false
    }
}.catch { }
