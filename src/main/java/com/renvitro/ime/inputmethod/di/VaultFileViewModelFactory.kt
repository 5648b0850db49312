/*
 * Builds a VaultFileViewModel from five values resolved in the Koin scope: a ContactableRepo, an
 * Android Context, a VaultRepo, a CryptoTaskRepo and a UserPreference.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.inputmethod.view.file.VaultFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VaultFileViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> VaultFileViewModel {

    override operator fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): VaultFileViewModel {
        val repo = koinScope.get<ContactableRepo>()
        // Context is resolved by type like the rest, so the ViewModel receives whichever Context
        // binding the scope exposes.
        val ctx = koinScope.get<Context>()
        val vaultRepo = koinScope.get<VaultRepo>()
        val cryptoTaskRepo = koinScope.get<CryptoTaskRepo>()
        val preference = koinScope.get<UserPreference>()
        // The Context goes second, between the contactable repo and the vault repo, to match its
        // position in the constructor.
        return VaultFileViewModel(repo, ctx, vaultRepo, cryptoTaskRepo, preference)
    }
}
