/*
 * Registers the premium data layer with Koin under the user scope, so these objects live only
 * while a UserScope instance is open.
 */
package com.renvitro.ime.data.premium.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.premium.domain.PremiumUseCase
import com.renvitro.ime.data.premium.remote.PremiumRemoteDataSource
import com.renvitro.ime.data.premium.remote.PremiumRemoteDataSourceImpl
import com.renvitro.ime.data.premium.repository.PremiumRepository
import com.renvitro.ime.data.premium.repository.PremiumRepositoryImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.bind
import org.koin.dsl.module

val premiumKoinModule = module {
    scope<UserScope> {
        // Scoped means one shared instance per open scope, which can also be resolved by its
        // interface.
        scopedOf(::PremiumRemoteDataSourceImpl) bind PremiumRemoteDataSource::class
        scopedOf(::PremiumRepositoryImpl) bind PremiumRepository::class
        // A factory is built anew on each request.
        factoryOf(::PremiumUseCase)
    }
}
