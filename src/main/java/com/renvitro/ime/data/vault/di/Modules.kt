/*
 * Registers the vault data sources and use cases inside the user scope, so data sources are shared
 * within a scope while use cases are rebuilt.
 */
package com.renvitro.ime.data.vault.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.vault.domain.LocalVaultUseCase
import com.renvitro.ime.data.vault.domain.RemoteVaultUseCase
import com.renvitro.ime.data.vault.local.VaultLocalDataSource
import com.renvitro.ime.data.vault.local.VaultLocalDataSourceImpl
import com.renvitro.ime.data.vault.local.VaultLocalRepositoryImpl
import com.renvitro.ime.data.vault.remote.VaultRemoteDataSource
import com.renvitro.ime.data.vault.remote.VaultRemoteDataSourceImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 金鑰模組
 */
val vaultKoinModule =
    module {
        // Scoped definitions are cached per UserScope instance and dropped when that scope closes.
        scope<UserScope> {
            // 遠端
            scopedOf(::VaultRemoteDataSourceImpl) bind VaultRemoteDataSource::class
            // 本地
            scopedOf(::VaultLocalDataSourceImpl) bind VaultLocalDataSource::class
            // Registered only under its concrete type, unlike the two data sources.
            scopedOf(::VaultLocalRepositoryImpl)

            // Use Case
            factoryOf(::RemoteVaultUseCase)
            // factoryOf creates a new instance on every injection.
            factoryOf(::LocalVaultUseCase)
        }
    }
