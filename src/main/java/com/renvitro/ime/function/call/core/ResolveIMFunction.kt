/*
 * Resolves an IMFunction from Koin, using the component's own scope when it has one and the root
 * scope otherwise, and passes the optional qualifier and parameters through. The file-level opt-in
 * covers the internal scope-registry access.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvitro.ime.function.call.core

import com.renvitro.ime.function.cross.IMFunction

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal inline fun KoinComponent.resolveIMFunction(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): IMFunction = when (this) {
    is KoinScopeComponent -> this.scope
    else -> this.getKoin().scopeRegistry.rootScope
}.get(qualifier = qualifier, parameters = parameters)
