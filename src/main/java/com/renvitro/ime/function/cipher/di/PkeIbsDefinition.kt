/*
 * Koin definition that returns the scope's PkeIbsCryptoTactic as an ICryptoTactic; the lookup
 * throws if no such definition is registered.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkeIbsCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PkeIbsDefinition : (Scope, ParametersHolder) -> ICryptoTactic by { scope, _ ->
    scope.get<PkeIbsCryptoTactic>()
}
