package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.inputmethod.view.file.FileEntryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory: the repository and user preference are resolved from the scope by type, and no
 * caller-supplied parameters are used.
 */
class FileEntryViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FileEntryViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FileEntryViewModel {
        val repo = p1.get<ContactableRepo>()
        val preference = p1.get<UserPreference>()
        return FileEntryViewModel(repo, preference)
    }
}
