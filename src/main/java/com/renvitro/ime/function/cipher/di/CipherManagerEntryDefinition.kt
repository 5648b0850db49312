/*
 * Koin factory that builds a CipherManagerEntry and returns it as a CipherManager, from four
 * type-inferred dependencies plus one named lookup.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.manager.CipherManagerEntry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import kotlin.reflect.KClass

internal object CipherManagerEntryDefinition : Function2<Scope, ParametersHolder, CipherManager> {
    /**
     * The qualifier string is both full class names joined by an underscore, and it must equal the
     * name used at registration or the lookup fails.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CipherManager = CipherManagerEntry(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        // multibinding keyed by KClass, holding the CipherManager entries
        scope.get(named(KClass::class.getFullName() + "_" + CipherManager::class.getFullName()))
    )
}
