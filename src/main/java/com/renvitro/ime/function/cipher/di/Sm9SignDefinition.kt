/*
 * Koin definition class that builds an Sm9SignTactic from the scope's Context, ISmCipher,
 * UserKeyPref and CryptoTactic, each resolved by type.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9SignTactic
import com.renvitro.ime.persistent.map.UserKeyPref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Sm9SignDefinition : (Scope, ParametersHolder) -> Sm9SignTactic {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Sm9SignTactic {
        // Every call constructs a new Sm9SignTactic, and the definition's parameters are not
        // consulted.
        return Sm9SignTactic(
            scope.get<Context>(), scope.get<ISmCipher>(),
            scope.get<UserKeyPref>(), scope.get<CryptoTactic>()
        )
    }
}
