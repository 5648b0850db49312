package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.inputmethod.view.photo.SelectPhotoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SelectPhotoViewModel from a Context, UserPreference and ContactableRepo resolved in the
 * given scope, ignoring params.
 */
class SelectPhotoViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // If any get finds no matching definition it throws, and no view model is built.
        return SelectPhotoViewModel(scope.get<Context>(), scope.get<UserPreference>(), scope.get<ContactableRepo>())
    }
}
