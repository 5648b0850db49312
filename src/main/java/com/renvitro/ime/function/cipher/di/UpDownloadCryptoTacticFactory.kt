/*
 * Builds an UpDownloadCryptoTactic from Context, the Sm9 encrypt and sign tactics, TeamUseCase,
 * UserKeyMutablePref, ISmCipher and a CryptoTactic, each resolved from the given Koin scope.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9EncryptTactic
import com.renvitro.ime.function.cipher.strategy.Sm9SignTactic
import com.renvitro.ime.function.cipher.strategy.UpDownloadCryptoTactic
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UpDownloadCryptoTacticFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The seven positional arguments must follow the constructor's parameter order; the
        // trailing comma after the last one is allowed by Kotlin and changes nothing.
        return UpDownloadCryptoTactic(
            scope.get<Context>(),
            scope.get<Sm9EncryptTactic>(),
            scope.get<Sm9SignTactic>(),
            scope.get<TeamUseCase>(),
            scope.get<UserKeyMutablePref>(),
            scope.get<ISmCipher>(),
            scope.get<CryptoTactic>(),
        )
    }
}
