/*
 * Koin definition that answers an ICryptoTactic request with the UpDownloadCryptoTactic from the
 * same scope and ignores parameters.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.UpDownloadCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpDownloadDefinition : (Scope, ParametersHolder) -> ICryptoTactic by { scope, _ ->
    scope.get<UpDownloadCryptoTactic>()
}
