/*
 * Creates a SelectFileViewModel from a ContactableRepo, a UserPreference and a
 * CoroutineDispatcher, each fetched from the Koin scope given to invoke.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.inputmethod.view.file.SelectFileViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectFileViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SelectFileViewModel {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): SelectFileViewModel {
        // This uses the same repo and preference types as FileEntryViewModelFactory and adds a
        // dispatcher, as SearchContactViewModelFactory does.
        val repo = koinScope.get<ContactableRepo>()
        val preference = koinScope.get<UserPreference>()
        val dispatcher = koinScope.get<CoroutineDispatcher>()
        return SelectFileViewModel(repo, preference, dispatcher)
    }
}
