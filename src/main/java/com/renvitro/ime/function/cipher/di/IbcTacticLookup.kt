/*
 * Resolves IbcCryptoTactic from the receiving scope and returns it as ICryptoTactic; the
 * parameters go unused.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.IbcCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val IbcTacticLookup: Scope.(ParametersHolder) -> ICryptoTactic = {
    get<IbcCryptoTactic>()
}
