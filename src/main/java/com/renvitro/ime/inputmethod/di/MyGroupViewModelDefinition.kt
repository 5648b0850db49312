/*
 * Builds a MyGroupViewModel for Koin by resolving a UserPreference and a
 * SelectSearchContactableUseCase from the given scope.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.inputmethod.view.contact.more.MyGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyGroupViewModelDefinition : (Scope, ParametersHolder) -> MyGroupViewModel {
    override fun invoke(koinScope: Scope, params: ParametersHolder): MyGroupViewModel {
        // Each lookup needs a definition reachable from koinScope, or Koin's get throws instead of
        // returning.
        val preference = koinScope.get<UserPreference>()
        val selectSearchContactableUseCase = koinScope.get<SelectSearchContactableUseCase>()
        return MyGroupViewModel(preference, selectSearchContactableUseCase);
    }
}
