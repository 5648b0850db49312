/*
 * Assembles a SelectContactViewModel from nine dependencies resolved out of the Koin scope. They
 * are two preference objects from the persistent.map package, then the team, contact, contactable,
 * frequent-contactable, contactable active-time, role-permission and select-search use cases. All
 * of them are looked up inline while the constructor arguments are evaluated, in the order listed.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.FrequentContactableUseCase
import com.renvitro.ime.data.permission.domain.RolePermissionUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.inputmethod.view.contact.SelectContactViewModel
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.persistent.map.UserGuideMutablePref
import com.renvitro.ime.persistent.map.UserPref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectContactViewModelFactory : (Scope, ParametersHolder) -> SelectContactViewModel {
    override operator fun invoke(koinScope: Scope, params: ParametersHolder): SelectContactViewModel {
        // Arguments are positional, so this list must stay aligned with the constructor's
        // parameter order whenever either side changes.
        return SelectContactViewModel(
            koinScope.get<UserPref>(),
            koinScope.get<UserGuideMutablePref>(),
            koinScope.get<TeamUseCase>(),
            koinScope.get<ContactUseCase>(),
            koinScope.get<ContactableUseCase>(),
            koinScope.get<FrequentContactableUseCase>(),
            koinScope.get<ContactableActiveTimeUseCase>(),
            koinScope.get<RolePermissionUseCase>(),
            koinScope.get<SelectSearchContactableUseCase>()
        )
    }
}
