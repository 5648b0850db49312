/*
 * Wraps a Koin definition function so that, each time it runs, the instance it produces is also
 * passed to the Multibinding found under multibindingQualifier, stored with key, and then returned
 * unchanged.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.data.cross.di.Multibinding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PersistentMapIntoMultibinding(
    definition: (Scope, ParametersHolder) -> Any?,
    private val multibindingQualifier: Qualifier,
    private val key: Any?
) : (Scope, ParametersHolder) -> Any? {

    private val definition: (Scope, ParametersHolder) -> Any?

    init {
        this.definition = definition
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): Any? {
        val res = definition(scope, it)
        // Registration is skipped when no Multibinding is bound under that qualifier in this
        // scope.
        scope.getOrNull<Multibinding<Any?, Any?>>(
            Multibinding::class,
            multibindingQualifier
        )?.collect(key, res)
        return res
    }
}
