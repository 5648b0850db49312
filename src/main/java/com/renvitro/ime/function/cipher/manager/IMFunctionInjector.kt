@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.function.cross.IMFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves IMFunction from the component's own scope, or from the root scope when it has none
class IMFunctionInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IMFunction {
    override fun invoke(): IMFunction {
        // Resolved again on every call, with no caching; if no definition is registered, Koin
        // throws here, and the parameters lambda runs only when needed.
        val scope = (thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(IMFunction::class, qualifier, parameters)
    }
}
