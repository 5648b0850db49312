/*
 * Koin definition class that assembles an Sm2SignTactic from the scope's Context, ISmCipher,
 * CipherUseCase and CryptoTactic, passed in that constructor order.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm2SignTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Sm2SignDefinition : (Scope, ParametersHolder) -> Sm2SignTactic {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Sm2SignTactic {
        // Dependencies are looked up by type on every call, and any parameters passed to the
        // definition are ignored.
        return Sm2SignTactic(
            scope.get<Context>(), scope.get<ISmCipher>(),
            scope.get<CipherUseCase>(), scope.get<CryptoTactic>()
        )
    }
}
