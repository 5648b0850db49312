/*
 * Koin definition that yields a CipherStrategy-to-ICryptoTactic multibinding tied to the resolving
 * scope and to a qualifier fixed at construction.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MultibindingDefinition(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> Multibinding<CipherStrategy, ICryptoTactic> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Multibinding<CipherStrategy, ICryptoTactic> {
        // Each call returns a new MultibindingImpl built only from the scope, the qualifier and
        // the ICryptoTactic class; parameters are unused.
        return MultibindingImpl(scope, qualifier, ICryptoTactic::class)
    }
}
