/*
 * Koin definition class that builds an Sm9EncryptTactic from the scope's Context, ISmCipher,
 * UserKeyPref and CryptoTactic.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9EncryptTactic
import com.renvitro.ime.persistent.map.UserKeyPref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Sm9EncryptDefinition : (Scope, ParametersHolder) -> Sm9EncryptTactic {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Sm9EncryptTactic {
        // Uses the same argument order as Sm9SignDefinition; each dependency is fetched by type on
        // every call, and definition parameters go unused.
        return Sm9EncryptTactic(
            scope.get<Context>(), scope.get<ISmCipher>(),
            scope.get<UserKeyPref>(), scope.get<CryptoTactic>()
        )
    }
}
