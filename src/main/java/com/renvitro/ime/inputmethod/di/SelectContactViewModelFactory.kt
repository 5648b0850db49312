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

/**
 * Koin factory with nine dependencies resolved inline from the scope. Arguments are positional, so
 * their order must follow the SelectContactViewModel constructor.
 */
class SelectContactViewModelFactory : (Scope, ParametersHolder) -> SelectContactViewModel {
    override operator fun invoke(p1: Scope, p2: ParametersHolder): SelectContactViewModel {
        return SelectContactViewModel(
            p1.get<UserPref>(),
            p1.get<UserGuideMutablePref>(),
            p1.get<TeamUseCase>(),
            p1.get<ContactUseCase>(),
            p1.get<ContactableUseCase>(),
            p1.get<FrequentContactableUseCase>(),
            p1.get<ContactableActiveTimeUseCase>(),
            p1.get<RolePermissionUseCase>(),
            p1.get<SelectSearchContactableUseCase>()
        )
    }
}
