/*
 * Produces the Multibinding that maps classes to KoinScopeClose entries, built with the calling
 * Koin scope and the qualifier fixed when this factory object was created.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MultibindingFactory(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> Multibinding<KClass<*>, KoinScopeClose> {

    override fun invoke(scope: Scope, params: ParametersHolder): Multibinding<KClass<*>, KoinScopeClose> {
        // A new MultibindingImpl is constructed on every call, tied to whichever scope invoked the
        // factory.
        return MultibindingImpl(
            scope,
            qualifier,
            KoinScopeClose::class
        )
    }
}
