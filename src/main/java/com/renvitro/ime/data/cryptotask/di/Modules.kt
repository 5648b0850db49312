/*
 * Koin wiring for the encrypted-task data layer, all confined to UserScope. One local data source
 * instance is built from three DAOs and a transaction helper, then exposed under two interfaces,
 * and the use case is built on top of it.
 */
package com.renvitro.ime.data.cryptotask.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.local.CryptoNavDao
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalDataSource
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalDataSourceImpl
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalRepository
import com.renvitro.ime.data.cryptotask.local.EncryptedFileDao
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import org.koin.dsl.binds
import org.koin.dsl.module

val cryptoTaskKoinModule = module {
    scope<UserScope> {
        // scoped means one instance per UserScope. binds makes requests for either interface
        // return that same instance, so the use case shares the data source's state.
        scoped {
            CryptoTaskLocalDataSourceImpl(
                get<CryptoTaskDao>(),
                get<CryptoNavDao>(),
                get<EncryptedFileDao>(),
                get<DatabaseTransaction>()
            )
        } binds arrayOf(
            CryptoTaskLocalDataSource::class,
            CryptoTaskLocalRepository::class
        )
        // factory creates a fresh CryptoTaskUseCase on each request. It resolves the repository
        // through the binding above.
        factory {
            CryptoTaskUseCase(
                get<CryptoTaskLocalRepository>()
            )
        }
    }
}
