/*
 * Registers coroutine dispatchers and scopes with Koin and adds a retry helper for coroutine work.
 * The private dispatcher module binds each dispatcher under a qualifier and builds a
 * DispatcherProvider from them. coroutineKoinModule includes it and creates an app-wide scope and
 * a per-UserScope scope, both sharing one exception handler that logs through Timber.
 * retryWhenFailed runs a suspend block as a flow that is relaunched after growing delays until it
 * succeeds or the retry limit is reached.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.cross.DispatcherProvider
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.qualifier.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retryWhen
import org.koin.core.qualifier.named
import org.koin.dsl.*
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private val coroutineDispatcherKoinModule = module {
    // Unqualified binding, so a plain get<CoroutineDispatcher>() resolves to Dispatchers.Default.
    single<CoroutineDispatcher> { Dispatchers.Default }
    single<CoroutineDispatcher>(named(DispatcherQualifier.Main)) { Dispatchers.Main }
    single<CoroutineDispatcher>(named(DispatcherQualifier.MainImmediate)) { Dispatchers.Main.immediate }
    single<CoroutineDispatcher>(named(DispatcherQualifier.Default)) { Dispatchers.Default }
    single<CoroutineDispatcher>(named(DispatcherQualifier.IO)) { Dispatchers.IO }
    single {
        DispatcherProvider(
            main = get(named(DispatcherQualifier.Main)),
            default = get(named(DispatcherQualifier.Default)),
            io = get(named(DispatcherQualifier.IO)),
        )
    }
}

val coroutineKoinModule = module {
    single<CoroutineExceptionHandler> {
        CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
    }
    // SupervisorJob keeps one failing child from cancelling its siblings, and failures reach the
    // shared handler; work starts on Main.immediate.
    single<CoroutineScope> {
        CoroutineScope(
            context = CoroutineName("global") +
                SupervisorJob() +
                get<CoroutineExceptionHandler>() +
                get<CoroutineDispatcher>(named(DispatcherQualifier.MainImmediate)),
        )
    }
    scope<UserScope> {
        // Created once per UserScope instance and cancelled in onClose, so coroutines launched in
        // it stop when that scope closes.
        scoped<CoroutineScope> {
            CoroutineScope(
                context = CoroutineName("user") +
                    SupervisorJob() +
                    get<CoroutineExceptionHandler>() +
                    get<CoroutineDispatcher>(named(DispatcherQualifier.Default)),
            )
        } onClose { scope ->
            scope?.cancel()
        }
    }
    includes(coroutineDispatcherKoinModule)
}

fun CoroutineScope.retryWhenFailed(
    retryLimit: Int = 5,
    retryInterval: Duration = 1.toDuration(DurationUnit.SECONDS),
    exponentRetryInterval: Boolean = true, // every retry interval multiples of 2
    block: suspend () -> Unit,
) {
    // attempt counts from 0, so with retryLimit 5 the block runs at most six times; after that the
    // last exception fails the launched job.
    flow<Unit> { block() }.retryWhen { _, attempt ->
        if (attempt < retryLimit) {
            // every retry interval multiples of 2
            val retryInt = retryInterval.let { original ->
                if (exponentRetryInterval) {
                    // Doubles the interval attempt times: with 1 second, attempts 0, 1, 2 and 4
                    // wait 1, 2, 4 and 16 seconds.
                    var multiples = attempt
                    var bigger = original
                    while (multiples > 0) {
                        bigger += bigger
                        multiples--
                    }
                    bigger
                } else {
                    original
                }
            }
            delay(retryInt)
            true
        } else {
            false
        }
    }.launchIn(this)
}
