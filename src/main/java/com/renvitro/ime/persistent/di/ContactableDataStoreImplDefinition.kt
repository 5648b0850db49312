/*
 * Koin definition that builds ContactableDataStoreImpl from three dependencies, each resolved from
 * the scope by its constructor parameter's type; the params holder is unused.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.proto.ContactableDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactableDataStoreImplDefinition : Function2<Scope, ParametersHolder,
        ContactableDataStoreImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ContactableDataStoreImpl {
        return ContactableDataStoreImpl(scope.get(),scope.get(),scope.get())
    }
}
