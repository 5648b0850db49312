/*
 * Koin definition that answers an ICryptoTactic request by resolving GroupCryptoTactic from the
 * same scope and ignores any parameters.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupDefinition : (Scope, ParametersHolder) -> ICryptoTactic by { scope, _ ->
    scope.get<GroupCryptoTactic>()
}
