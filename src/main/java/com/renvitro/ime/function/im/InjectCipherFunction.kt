/*
 * Looks up a CipherFunction in Koin each time it is invoked, so a caller can hold this as a
 * deferred supplier. The lookup uses the component's own scope if it has one, otherwise the root
 * scope, and passes the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvitro.ime.function.im

import com.renvitro.ime.function.cross.CipherFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 从 koin 中注入 [CipherFunction]
 */
class InjectCipherFunction(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CipherFunction> {

    /**
     * Reading scopeRegistry is what needs the file's internal-API opt-in.
     */
    private fun ensureScope(): Scope = when (val comp = component) {
        is KoinScopeComponent -> comp.scope
        else -> comp.getKoin().scopeRegistry.rootScope
    }

    override operator fun invoke(): CipherFunction {
        // The lookup happens on every invoke, not once.
        return ensureScope().get(CipherFunction::class, qualifier, parameters)
    }
}
