/*
 * Koin scope lambda that ignores its parameters and returns the scope's PkeIbsCryptoTactic, typed
 * as ICryptoTactic.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkeIbsCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PkeIbsTacticLookup: Scope.(ParametersHolder) -> ICryptoTactic = {
    get<PkeIbsCryptoTactic>()
}
