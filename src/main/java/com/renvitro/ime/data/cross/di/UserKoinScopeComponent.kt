@file:OptIn(KoinInternalApi::class)

package com.renvitro.ime.data.cross.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * Resolves from the current user scope when one is open, else from the root scope. The scope is
 * looked up again on every access, so a later login or logout is picked up.
 */
interface UserKoinScopeComponent : KoinScopeComponent {
    override val scope: Scope
        get() = getKoin().getUserScope() ?: getKoin().scopeRegistry.rootScope
}
