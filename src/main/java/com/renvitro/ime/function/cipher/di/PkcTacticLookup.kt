/*
 * Resolves PkcCryptoTactic from the given Koin scope and returns it as an ICryptoTactic;
 * definition parameters are unused.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkcCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PkcTacticLookup : (Scope, ParametersHolder) -> ICryptoTactic by { scope, _ ->
    scope.get<PkcCryptoTactic>()
}
