/*
 * Builds a multibinding from KClass keys to KoinScopeClose values, giving MultibindingImpl the
 * resolving scope, the qualifier it is registered under and the value class it holds.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MultibindingDefinition(private val multibindingQualifier: Qualifier) :
  (Scope, ParametersHolder) -> Multibinding<KClass<*>, KoinScopeClose> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
    MultibindingImpl<KClass<*>, KoinScopeClose>(scope, multibindingQualifier, KoinScopeClose::class)
}
