/*
 * Builds a PkeIbsCryptoTactic that pairs Sm2EncryptTactic with Sm9SignTactic, plus a CryptoTactic,
 * all resolved from the given Koin scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkeIbsCryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm2EncryptTactic
import com.renvitro.ime.function.cipher.strategy.Sm9SignTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PkeIbsCryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // It mixes the two families: the encrypt tactic is the one PkcCryptoTacticFactory uses and
        // the sign tactic is the one Sm9CryptoTacticFactory uses.
        return PkeIbsCryptoTactic(
            scope.get<Sm2EncryptTactic>(),
            scope.get<Sm9SignTactic>(),
            scope.get<CryptoTactic>()
        )
    }
}
