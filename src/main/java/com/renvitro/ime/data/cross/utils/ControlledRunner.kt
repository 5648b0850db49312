package com.renvitro.ime.data.cross.utils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one block per key at a time: a caller that comes while a block for the same key is running
 * waits for that block and gets its result instead of starting another.
 */
class ControlledRunner<T> {
    private val mutex = Mutex()
    private val running = HashMap<Any, Deferred<T>>()

    suspend fun joinPreviousOrRun(key: Any = Unit, block: suspend () -> T): T {
        mutex.withLock { running[key] }?.let { return it.await() }
        return coroutineScope {
            val task = async(start = CoroutineStart.LAZY) { block() }
            val active = mutex.withLock {
                running[key] ?: task.also { running[key] = it }
            }
            if (active !== task) {
                task.cancel()
                return@coroutineScope active.await()
            }
            try {
                task.await()
            } finally {
                mutex.withLock { if (running[key] === task) running.remove(key) }
            }
        }
    }
}
