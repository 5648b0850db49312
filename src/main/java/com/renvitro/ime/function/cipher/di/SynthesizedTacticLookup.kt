/*
 * Builds a combined ICryptoTactic from two tactics resolved in the receiving scope:
 * IbcCryptoTactic as first, GroupCryptoTactic as second; parameters are ignored.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.IbcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.SynthesizedCryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The wrapper itself is constructed anew each time this lambda runs.
 */
internal val SynthesizedTacticLookup: Scope.(ParametersHolder) -> ICryptoTactic = {
    SynthesizedCryptoTactic(
        firstCryptoTactic = get<IbcCryptoTactic>(),
        secondCryptoTactic = get<GroupCryptoTactic>()
    )
}
