/*
 * Registers the call data layer with Koin inside UserScope: one scoped remote data source exposed
 * under two interfaces, and a new CallUseCase built on it for each request.
 */
@file:JvmName("ModulesKt")

package com.renvitro.ime.data.call.di

import com.renvitro.ime.data.call.domain.CallUseCase
import com.renvitro.ime.data.call.remote.CallRemoteApi
import com.renvitro.ime.data.call.remote.CallRemoteDataSource
import com.renvitro.ime.data.call.remote.CallRemoteDataSourceImpl
import com.renvitro.ime.data.call.remote.CallRemoteRepository
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

val callDataKoinModule: Module = module {
    scope<UserScope> {
        // Scoped gives one instance per UserScope instance, and binds lets CallRemoteRepository
        // and CallRemoteDataSource both resolve to that same object.
        scoped { CallRemoteDataSourceImpl(get<CallRemoteApi>()) }
            .binds(arrayOf(CallRemoteRepository::class, CallRemoteDataSource::class))

        // A factory creates a new CallUseCase on every get, and each receives the scoped instance
        // through its CallRemoteRepository binding.
        factory { CallUseCase(get<CallRemoteRepository>()) }
    }
}
