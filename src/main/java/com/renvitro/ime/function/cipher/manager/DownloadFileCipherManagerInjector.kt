/*
 * Wraps a Koin lookup for DownloadFileCipherManager in a function object that resolves the manager
 * each time it is invoked. The file-level opt-in permits reading the internal scope registry's
 * root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvitro.ime.function.cipher.manager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves DownloadFileCipherManager from the component's own scope, or from the root scope when it has none
class DownloadFileCipherManagerInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DownloadFileCipherManager {
    override fun invoke(): DownloadFileCipherManager {
        val scope =
            (thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope
        // A null qualifier resolves the unqualified definition, and the parameters lambda is
        // forwarded to Koin unevaluated.
        return scope.get(DownloadFileCipherManager::class, qualifier, parameters)
    }
}
