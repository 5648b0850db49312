/*
 * Creates the CoroutineScope for ViewLogicScope, combining a supervisor job, the container's
 * exception handler and the Default-qualified dispatcher.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.cross.qualifier.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ViewLogicCoroutineScopeDefinition : (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(koinScope: Scope, params: ParametersHolder): CoroutineScope {
        val handler = koinScope.get<CoroutineExceptionHandler>()
        val dispatcher = koinScope.get<CoroutineDispatcher>(named(DispatcherQualifier.Default))
        // SupervisorJob keeps one failed child from cancelling its siblings or the scope, and the
        // handler receives uncaught exceptions from launched coroutines.
        val job = SupervisorJob() + handler
        return CoroutineScope(job + dispatcher)
    }
}
