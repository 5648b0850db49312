/*
 * Koin definition that builds IMENoteDataStoreImpl, resolving its single constructor argument from
 * the scope by type; the params holder is not read.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.proto.IMENoteDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class IMENoteDataStoreImplDefinition : Function2<Scope, ParametersHolder,
        IMENoteDataStoreImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): IMENoteDataStoreImpl {
        return IMENoteDataStoreImpl(scope.get())
    }
}
