/*
 * Builds a FuncModeSwitcher as a Koin definition, taking only the Context from the resolving
 * scope.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context

import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FuncModeSwitcherFactory : (Scope, ParametersHolder) -> FuncModeSwitcher {
    override fun invoke(
        koinScope: Scope,
        parametersHolder: ParametersHolder
    ): FuncModeSwitcher {
        // The declared type picks the definition, and Koin throws if none is registered.
        val context: Context = koinScope.get()
        return FuncModeSwitcher(context)
    }
}
