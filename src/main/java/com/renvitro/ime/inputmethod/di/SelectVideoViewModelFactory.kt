/*
 * Makes a SelectVideoViewModel from the Context, the user preference and the contactable
 * repository, all resolved in the supplied Koin scope.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.inputmethod.view.photo.SelectVideoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectVideoViewModelFactory() : Function2<Scope, ParametersHolder, SelectVideoViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): SelectVideoViewModel {
        // The Context comes from the graph's default Context binding, not from the screen that
        // asks for the view model.
        val context: Context = koinScope.get(Context::class, null, null)
        val userPreference: UserPreference = koinScope.get(UserPreference::class, null, null)
        val repo: ContactableRepo = koinScope.get(ContactableRepo::class, null, null)
        return SelectVideoViewModel(context, userPreference, repo)
    }
}
