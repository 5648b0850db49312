/*
 * Creates a PhoneContactViewModel, resolving a UserMutablePreference and a
 * SelectSearchContactableUseCase from the Koin scope inline as constructor arguments.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.inputmethod.view.contact.more.PhoneContactViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhoneContactViewModelFactory : (Scope, ParametersHolder) -> PhoneContactViewModel {
    override operator fun invoke(koinScope: Scope, params: ParametersHolder): PhoneContactViewModel {
        // The lookups run in argument order, so if the first binding is missing, Koin throws
        // before the second is tried.
        return PhoneContactViewModel(
            koinScope.get<UserMutablePreference>(),
            koinScope.get<SelectSearchContactableUseCase>()
        )
    }
}
