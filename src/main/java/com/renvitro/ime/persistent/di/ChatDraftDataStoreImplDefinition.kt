/*
 * Koin definition that builds ChatDraftDataStoreImpl, letting the scope resolve its one
 * constructor argument by type; being an object, one instance serves as the definition.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.proto.ChatDraftDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatDraftDataStoreImplDefinition : Function2<Scope, ParametersHolder,
        ChatDraftDataStoreImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ChatDraftDataStoreImpl {
        return ChatDraftDataStoreImpl(scope.get())
    }
}
