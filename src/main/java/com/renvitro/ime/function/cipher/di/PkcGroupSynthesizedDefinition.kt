/*
 * Koin definition that puts the scope's PkcCryptoTactic and GroupCryptoTactic into a new
 * SynthesizedCryptoTactic on each call, passing Pkc first and Group second; parameters are
 * ignored.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.SynthesizedCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PkcGroupSynthesizedDefinition : (Scope, ParametersHolder) -> ICryptoTactic by { scope, _ ->
    SynthesizedCryptoTactic(scope.get<PkcCryptoTactic>(), scope.get<GroupCryptoTactic>())
}
