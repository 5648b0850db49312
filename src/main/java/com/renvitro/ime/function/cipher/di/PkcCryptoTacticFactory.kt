/*
 * Builds a PkcCryptoTactic that combines Sm2EncryptTactic and Sm2SignTactic with a CryptoTactic,
 * each taken from the given Koin scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm2EncryptTactic
import com.renvitro.ime.function.cipher.strategy.Sm2SignTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PkcCryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Koin's get throws if any of the three tactics has no definition reachable from this
        // scope.
        return PkcCryptoTactic(
            scope.get<Sm2EncryptTactic>(),
            scope.get<Sm2SignTactic>(),
            scope.get<CryptoTactic>()
        )
    }
}
