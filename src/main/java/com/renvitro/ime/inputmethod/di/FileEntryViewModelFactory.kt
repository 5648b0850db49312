/*
 * Creates a FileEntryViewModel by resolving a ContactableRepo and a UserPreference from the Koin
 * scope and passing them to the constructor in that order.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.inputmethod.view.file.FileEntryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FileEntryViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FileEntryViewModel {
    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): FileEntryViewModel {
        // If either type has no binding, Koin throws before the ViewModel is built.
        val repo = koinScope.get<ContactableRepo>()
        val preference = koinScope.get<UserPreference>()
        return FileEntryViewModel(repo, preference)
    }
}
