/*
 * Declares the Koin wiring for the selfie feature inside the user scope, so these objects resolve
 * only while a UserScope instance exists and are dropped when it closes.
 */
package com.renvitro.ime.data.selfie.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.selfie.domain.LoginOutUseCase
import com.renvitro.ime.data.selfie.domain.SelfieUseCase
import com.renvitro.ime.data.selfie.remote.LoginOutRemoteDataSource
import com.renvitro.ime.data.selfie.remote.LoginOutRemoteDataSourceImpl
import com.renvitro.ime.data.selfie.remote.SelfieRemoteDataSource
import com.renvitro.ime.data.selfie.remote.SelfieRemoteDataSourceImpl
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.selfie.repository.SelfieRepositoryImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.bind
import org.koin.dsl.module

val selfieKoinModule = module {
    scope<UserScope> {
        // Each scoped definition yields one instance per scope instance, resolvable through its
        // interface type, so every dependent in that scope shares it.
        scopedOf(::SelfieRemoteDataSourceImpl) bind SelfieRemoteDataSource::class
        scopedOf(::LoginOutRemoteDataSourceImpl) bind LoginOutRemoteDataSource::class
        scopedOf(::SelfieRepositoryImpl) bind SelfieRepository::class
        // Factories build a new use case on every injection, resolving their constructor arguments
        // from this scope.
        factoryOf(::SelfieUseCase)
        factoryOf(::LoginOutUseCase)
    }
}
