/*
 * Builds a Multibinding from KClass keys to CipherManager values by handing MultibindingImpl the
 * calling scope, the qualifier chosen at construction, and CipherManager::class.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.function.cipher.manager.CipherManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

import kotlin.reflect.KClass

/**
 * The qualifier is fixed per factory instance, and the invocation parameters are unused.
 */
internal class CipherManagerMultibindingFactory(private val qualifier: Qualifier):
    Function2<Scope, ParametersHolder, Multibinding<KClass<*>, CipherManager>> {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = MultibindingImpl<KClass<*>, CipherManager>(scope, qualifier, CipherManager::class)
}
