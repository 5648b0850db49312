/*
 * Builds the base CryptoTactic from seven collaborators resolved in the given Koin scope; the
 * other tactic factories here fetch a CryptoTactic from the scope in order to wrap it.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.security.Provider

internal class CryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    /**
     * Koin's get throws when a type has no definition in the scope, so construction fails instead
     * of receiving a null dependency.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return CryptoTactic(
            scope.get<Context>(),
            scope.get<ISmCipher>(),
            scope.get<Provider>(),
            scope.get<CipherUseCase>(),
            scope.get<CommonPref>(),
            scope.get<UserKeyMutablePref>(),
            scope.get<CoroutineScope>()
        )
    }
}
