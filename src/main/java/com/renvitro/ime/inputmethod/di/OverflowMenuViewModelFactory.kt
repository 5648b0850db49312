/*
 * Constructs an OverflowMenuViewModel from the user, team and contact repositories plus the common
 * and user preferences, each fetched from the Koin scope given to invoke. A failed lookup throws
 * before the view model exists.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.inputmethod.view.contact.overflow.OverflowMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OverflowMenuViewModelFactory() : Function2<Scope, ParametersHolder, OverflowMenuViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): OverflowMenuViewModel {
        val userRepo: UserRepo = koinScope.get(UserRepo::class, null, null)
        val teamRepo: TeamRepo = koinScope.get(TeamRepo::class, null, null)
        val contactRepo: ContactRepo = koinScope.get(ContactRepo::class, null, null)
        val commonPreference: CommonPreference = koinScope.get(CommonPreference::class, null, null)
        val userPreference: UserPreference = koinScope.get(UserPreference::class, null, null)
        // Argument order mirrors the constructor: the three repositories first, then the two
        // preferences. With no repeated types, the compiler catches a reordering.
        return OverflowMenuViewModel(
            userRepo,
            teamRepo,
            contactRepo,
            commonPreference,
            userPreference
        )
    }
}
