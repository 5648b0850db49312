/*
 * Builds an IbcCryptoTactic on top of Sm9CryptoTactic, a CipherUseCase and a CoroutineScope, all
 * resolved from the given Koin scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.function.cipher.strategy.IbcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9CryptoTactic
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class IbcCryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Unlike most sibling factories in this package, this one does not request CryptoTactic
        // itself.
        return IbcCryptoTactic(
            scope.get<Sm9CryptoTactic>(),
            scope.get<CipherUseCase>(),
            scope.get<CoroutineScope>()
        )
    }
}
