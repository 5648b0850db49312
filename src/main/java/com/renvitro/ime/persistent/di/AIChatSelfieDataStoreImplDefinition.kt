/*
 * Koin definition that builds one AIChatSelfieDataStoreImpl, letting the scope resolve its single
 * constructor argument by type; the params holder is never read.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.proto.AIChatSelfieDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AIChatSelfieDataStoreImplDefinition : Function2<Scope, ParametersHolder,
        AIChatSelfieDataStoreImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AIChatSelfieDataStoreImpl {
        return AIChatSelfieDataStoreImpl(scope.get())
    }
}
