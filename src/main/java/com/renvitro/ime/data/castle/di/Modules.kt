/*
 * Registers the castle bindings in a Koin module, all inside the UserScope scope, so they live as
 * long as that scope does.
 */
package com.renvitro.ime.data.castle.di

import com.renvitro.ime.data.castle.domain.CastleUseCase
import com.renvitro.ime.data.castle.remote.CastleRemoteDataSource
import com.renvitro.ime.data.castle.remote.CastleRemoteDataSourceImpl
import com.renvitro.ime.data.castle.remote.CastleRepository
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.binds
import org.koin.dsl.module

val castleKoinModule = module {
    scope<UserScope> {
        // One instance per scope, and lookups of either interface get that same object.
        // CastleUseCase below therefore wraps the shared repository.
        scopedOf(::CastleRemoteDataSourceImpl) binds arrayOf(
            CastleRemoteDataSource::class,
            CastleRepository::class
        )
        factoryOf(::CastleUseCase)
    }
}
