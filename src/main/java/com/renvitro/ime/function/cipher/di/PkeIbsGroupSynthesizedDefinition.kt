/*
 * Koin definition that pairs the scope's PkeIbsCryptoTactic (first) with its GroupCryptoTactic
 * (second) in a new SynthesizedCryptoTactic on each call; Koin throws unless both resolve, and
 * parameters are ignored.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkeIbsCryptoTactic
import com.renvitro.ime.function.cipher.strategy.SynthesizedCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PkeIbsGroupSynthesizedDefinition : (Scope, ParametersHolder) -> ICryptoTactic by { scope, _ ->
    SynthesizedCryptoTactic(scope.get<PkeIbsCryptoTactic>(), scope.get<GroupCryptoTactic>())
}
