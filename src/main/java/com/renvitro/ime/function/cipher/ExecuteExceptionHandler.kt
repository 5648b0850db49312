/*
 * Coroutine exception handler tied to one crypto task: any uncaught exception in its context is
 * passed, with that task's id, to the manager's cryptoTaskException.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class ExecuteExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val manager: CryptoTaskManager,
    private val task: CryptoTask
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        manager.cryptoTaskException(exception, task.id)
    }
}
