/*
 * Builds a SearchContactViewModel from three Koin-resolved values: a UserPreference, a
 * CoroutineDispatcher and the same SelectSearchContactableUseCase type that
 * PhoneContactViewModelFactory requests.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.inputmethod.view.contact.search.SearchContactViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchContactViewModelFactory : (Scope, ParametersHolder) -> SearchContactViewModel {
    override operator fun invoke(koinScope: Scope, params: ParametersHolder): SearchContactViewModel {
        // The dispatcher is looked up by type alone, with no qualifier, so the scope must hold an
        // unqualified CoroutineDispatcher definition.
        return SearchContactViewModel(
            koinScope.get<UserPreference>(),
            koinScope.get<CoroutineDispatcher>(),
            koinScope.get<SelectSearchContactableUseCase>()
        )
    }
}
