/*
 * Registers, under a Koin scope keyed by ViewLogicScope, a scoped CoroutineScope and a scoped
 * SelectSearchContactableUseCase, each created once per scope instance.
 */
package com.renvitro.ime.inputmethod.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named

internal object ViewLogicModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.scope(named<ViewLogicScope>()) {
            scoped { ViewLogicCoroutineScopeDefinition.invoke(this, it) }
            scoped { SelectSearchContactableUseCaseDefinition().invoke(this, it) }.onOptions()
        }
    }
}
