/*
 * Builds an InputModeSwitcher as a Koin definition from a Context, the mutable preference and a
 * FuncModeSwitcher, all resolved by type from the scope.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context

import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InputModeSwitcherFactory : (Scope, ParametersHolder) -> InputModeSwitcher {
    override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): InputModeSwitcher {
        val context: Context = koinScope.get()
        val pref: CommonMutablePreference = koinScope.get()
        // A FuncModeSwitcher definition, such as one built by FuncModeSwitcherFactory, must be
        // reachable from this scope or Koin throws here.
        val funcModeSwitcher: FuncModeSwitcher = koinScope.get()
        return InputModeSwitcher(context, pref, funcModeSwitcher)
    }
}
