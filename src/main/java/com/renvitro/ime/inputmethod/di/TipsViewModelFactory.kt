package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.inputmethod.view.tools.TipsViewModel
import com.renvitro.ime.persistent.map.ImeMutablePref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a TipsViewModel from an ImeMutablePref, AIChatUseCase and ContactableUseCase taken from
 * the scope, in constructor order.
 */
class TipsViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Koin's get throws when a type has no definition reachable from this scope, so a missing
        // binding fails here.
        return TipsViewModel(scope.get<ImeMutablePref>(), scope.get<AIChatUseCase>(), scope.get<ContactableUseCase>())
    }
}
