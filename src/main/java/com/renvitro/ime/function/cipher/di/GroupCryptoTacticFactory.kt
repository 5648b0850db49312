/*
 * Builds a GroupCryptoTactic around a CryptoTactic, so the scope must be able to resolve
 * CryptoTactic, along with Context and ISmCipher, before this factory can succeed.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupCryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return GroupCryptoTactic(
            scope.get<Context>(),
            scope.get<ISmCipher>(),
            scope.get<CryptoTactic>()
        )
    }
}
