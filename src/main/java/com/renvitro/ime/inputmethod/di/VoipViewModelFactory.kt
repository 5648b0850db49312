package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.inputmethod.view.voip.VoipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a VoipViewModel from the contact repository, role permission repository, ISmCipher and
 * CallManager resolved in the given scope; params are unused.
 */
class VoipViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The four gets run left to right, and the first unresolved type throws before the
        // constructor is called.
        return VoipViewModel(scope.get<ContactableRepo>(), scope.get<RolePermissionRepo>(), scope.get<ISmCipher>(), scope.get<CallManager>())
    }
}
