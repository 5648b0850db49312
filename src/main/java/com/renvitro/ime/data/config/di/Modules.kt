/*
 * Registers the config layer with Koin, giving the remote source one app-wide instance, the use
 * case a fresh instance per request, and the base-address store a per-user scope.
 */
package com.renvitro.ime.data.config.di

import com.renvitro.ime.data.config.domain.ConfigUseCase
import com.renvitro.ime.data.config.local.BaseServerAddressLocalDataSource
import com.renvitro.ime.data.config.local.BaseServerAddressLocalDataSourceImpl
import com.renvitro.ime.data.config.remote.ConfigRemoteDataSource
import com.renvitro.ime.data.config.remote.ConfigRemoteDataSourceImpl
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val configKoinModule = module {
    // A single shared instance is created, and it can be resolved through its
    // ConfigRemoteDataSource interface.
    singleOf(::ConfigRemoteDataSourceImpl) bind ConfigRemoteDataSource::class
    // A new ConfigUseCase is built on each injection.
    factoryOf(::ConfigUseCase)

    // Instances live only as long as an open UserScope, so lookups must go through such a scope.
    scope<UserScope> {
        scopedOf(::BaseServerAddressLocalDataSourceImpl) bind BaseServerAddressLocalDataSource::class
    }
}
