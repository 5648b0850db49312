/*
 * Creates an AddContactViewModel by resolving the common preference, the contact repository and
 * the user preference from the given Koin scope. It passes them by position, in the order the
 * constructor declares them.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.inputmethod.view.contact.add.AddContactViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddContactViewModelFactory : Function2<Scope, ParametersHolder, AddContactViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): AddContactViewModel {
        // A null qualifier and null parameters select the default CommonPreference definition; if
        // none is registered, Koin throws and no view model is built.
        val commonPreference: CommonPreference = koinScope.get(CommonPreference::class, null, null)
        val repository: ContactRepo = koinScope.get(ContactRepo::class, null, null)
        val userPreference: UserPreference = koinScope.get(UserPreference::class, null, null)
        return AddContactViewModel(commonPreference, repository, userPreference)
    }
}
