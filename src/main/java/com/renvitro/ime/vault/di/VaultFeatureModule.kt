/*
 * Registers Koin factories for the three vault view models inside the UserScope scope, so they can
 * only be resolved from a scope opened for that type.
 */
package com.renvitro.ime.vault.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.vault.ChooseVaultFolderViewModel
import com.renvitro.ime.vault.VaultFilePreviewViewModel
import com.renvitro.ime.vault.VaultListViewModel

import org.koin.dsl.module

val vaultFeatureModule = module {
    scope<UserScope> {
        // factory builds a new view model on every request; each get() is resolved by the type of
        // the parameter it fills, so all seven arguments need definitions reachable from this
        // scope.
        factory {
            VaultListViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory {
            VaultFilePreviewViewModel(
                get(),
                get(),
                get()
            )
        }
        factory {
            ChooseVaultFolderViewModel(
                get(),
                get(),
            )
        }
    }
}
