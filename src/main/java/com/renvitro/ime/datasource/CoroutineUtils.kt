package com.renvitro.ime.datasource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retryWhen

/**
 * Retries the given block of code with exponential backoff.
 *
 * @param numRetries Number of times the block should be retried (default = 5)
 * @param delayMillis Initial delay in milliseconds between successive retries (default = 1000)
 * @param delayFactor Multiplier for the delay between successive retries (default = 2)
 * @param block The block of code to retry
 */
fun CoroutineScope.retryWhenFailed(
    numRetries: Int = 5,
    delayMillis: Long = 1000,
    delayFactor: Long = 2,
    block: suspend () -> Unit
) {
    // Launched in this scope through launchIn, so the call returns at once. A failure after the
    // last retry is dropped by catch.
    flow<Unit> {
        block()
    }.retryWhen { _, attempt ->
        if(attempt < numRetries) {
            // delayFactor raised to the power of attempt
            var multiplier = 1L
            // attempt starts at 0, so the first retry waits delayMillis unchanged.
            var remaining = attempt
            while (remaining > 0L) {
                multiplier *= delayFactor
                remaining--
            }
            // With defaults, the waits are 1000, 2000, 4000, 8000 and 16000 ms, so the block runs
            // up to six times.
            delay(delayMillis * multiplier)
        }
        // retryWhen continues till the lambda returns false
        attempt < numRetries
    }.catch {
        // catch if the number of retries have been exhausted
    }.launchIn(this)
}
