/*
 * Supplies a Boolean flag that is false on every call, ignoring scope and parameters.
 */
package com.renvitro.ime.persistent.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InMemoryStoreFlagDefinition : (Scope, ParametersHolder) -> Boolean {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = false
}
