/*
 * Builds an InputFeedbackController as a Koin definition, resolving its Context, CommonPreference
 * and CoroutineScope from the scope by type.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context

import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.inputmethod.controller.InputFeedbackController

import kotlinx.coroutines.CoroutineScope

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InputFeedbackControllerFactory : (Scope, ParametersHolder) -> InputFeedbackController {
    override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): InputFeedbackController {
        val context: Context = koinScope.get()
        val pref: CommonPreference = koinScope.get()
        // The controller receives the container's CoroutineScope rather than creating one, so the
        // way that scope is registered sets its lifetime.
        val scope: CoroutineScope = koinScope.get()
        return InputFeedbackController(context, pref, scope)
    }
}
