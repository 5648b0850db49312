/*
 * Builds an OuterContactViewModel for Koin from a ContactableUseCase and a
 * SelectSearchContactableUseCase, both resolved from the calling scope.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.inputmethod.view.contact.more.OuterContactViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OuterContactViewModelDefinition : (Scope, ParametersHolder) -> OuterContactViewModel {
    override fun invoke(koinScope: Scope, params: ParametersHolder): OuterContactViewModel {
        val contactableUseCase = koinScope.get<ContactableUseCase>()
        // Resolved inside ViewLogicScope, this is that scope's single scoped instance, so view
        // models created there share it.
        val selectSearchContactableUseCase = koinScope.get<SelectSearchContactableUseCase>()
        return OuterContactViewModel(contactableUseCase, selectSearchContactableUseCase)
    }

}
