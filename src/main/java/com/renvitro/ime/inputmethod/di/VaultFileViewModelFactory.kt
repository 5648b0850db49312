package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.inputmethod.view.file.VaultFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory: five dependencies are resolved by type and passed in the constructor's order.
 */
class VaultFileViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> VaultFileViewModel {

    override operator fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): VaultFileViewModel {
        val repo = p1.get<ContactableRepo>()
        // Context also comes from the Koin scope, so the container must hold a Context definition
        // or creation throws.
        val ctx = p1.get<Context>()
        val vRepo = p1.get<VaultRepo>()
        val csRepo = p1.get<CryptoTaskRepo>()
        val preference = p1.get<UserPreference>()
        return VaultFileViewModel(repo, ctx, vRepo, csRepo, preference)
    }
}
