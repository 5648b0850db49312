/*
 * Builds a KeyEventManager as a Koin definition, resolving a Context, an InputModeSwitcher, the
 * mutable preference and a CoroutineScope by type from the scope.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context

import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.KeyEventManager

import kotlinx.coroutines.CoroutineScope

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyEventManagerFactory : (Scope, ParametersHolder) -> KeyEventManager {
    override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): KeyEventManager {
        val context: Context = koinScope.get()
        // If InputModeSwitcher is registered through InputModeSwitcherFactory, this also resolves
        // a FuncModeSwitcher, so that must be available too.
        val inputModeSwitcher: InputModeSwitcher = koinScope.get()
        val pref: CommonMutablePreference = koinScope.get()
        val scope: CoroutineScope = koinScope.get()
        return KeyEventManager(context, inputModeSwitcher, pref, scope)
    }
}
