/*
 * Registers the user, device and plan remote data sources with Koin as application-wide
 * singletons, each resolved only through its interface.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.datasource.network.service.DeviceRemoteDataSource
import com.renvitro.ime.datasource.network.service.DeviceRemoteDataSourceImpl
import com.renvitro.ime.datasource.network.service.PlanRemoteDataSource
import com.renvitro.ime.datasource.network.service.PlanRemoteDataSourceImpl
import com.renvitro.ime.datasource.network.service.UserRemoteDataSource
import com.renvitro.ime.datasource.network.service.UserRemoteDataSourceImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val remoteDataSourceModule = module {
    // singleOf builds each instance from its constructor, so every constructor parameter must be
    // resolvable from another loaded module.
    singleOf(::UserRemoteDataSourceImpl) bind UserRemoteDataSource::class
    singleOf(::DeviceRemoteDataSourceImpl) bind DeviceRemoteDataSource::class
    singleOf(::PlanRemoteDataSourceImpl) bind PlanRemoteDataSource::class
}
