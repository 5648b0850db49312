/*
 * Koin definition class that assembles an Sm2EncryptTactic from the scope's Android Context,
 * ISmCipher and CryptoTactic.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm2EncryptTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Sm2EncryptDefinition : (Scope, ParametersHolder) -> Sm2EncryptTactic {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Sm2EncryptTactic {
        // All three are resolved by type on each call and must be registered for this scope.
        return Sm2EncryptTactic(scope.get<Context>(), scope.get<ISmCipher>(), scope.get<CryptoTactic>())
    }
}
