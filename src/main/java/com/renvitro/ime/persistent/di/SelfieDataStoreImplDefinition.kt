/*
 * Koin definition that builds SelfieDataStoreImpl, resolving its one constructor argument from the
 * scope by type and ignoring the params holder.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.proto.SelfieDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelfieDataStoreImplDefinition : Function2<Scope, ParametersHolder,
        SelfieDataStoreImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SelfieDataStoreImpl {
        return SelfieDataStoreImpl(scope.get())
    }
}
