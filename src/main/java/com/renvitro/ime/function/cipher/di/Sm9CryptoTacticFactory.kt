/*
 * Builds a Sm9CryptoTactic from Sm9EncryptTactic, Sm9SignTactic and a CryptoTactic resolved in the
 * given Koin scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9EncryptTactic
import com.renvitro.ime.function.cipher.strategy.Sm9SignTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Sm9CryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Sm9CryptoTactic is also requested from the scope by IbcCryptoTacticFactory.
        return Sm9CryptoTactic(
            scope.get<Sm9EncryptTactic>(),
            scope.get<Sm9SignTactic>(),
            scope.get<CryptoTactic>()
        )
    }
}
