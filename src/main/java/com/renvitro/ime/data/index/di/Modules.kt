/*
 * Registers the index-text dependencies in Koin inside UserScope, so they live and die with that
 * scope.
 */
package com.renvitro.ime.data.index.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.index.domain.IndexTextUseCase
import com.renvitro.ime.data.index.remote.IndexRemoteDataSource
import com.renvitro.ime.data.index.remote.IndexRemoteDataSourceImpl
import com.renvitro.ime.data.index.remote.IndexTextRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.binds
import org.koin.dsl.module

val indexTextKoinModule = module {
    scope<UserScope> {
        // One scoped IndexRemoteDataSourceImpl instance serves both interfaces within a scope,
        // while factoryOf builds a new IndexTextUseCase on each request.
        scopedOf(::IndexRemoteDataSourceImpl) binds arrayOf(
            IndexRemoteDataSource::class,
            IndexTextRepository::class,
        )
        factoryOf(::IndexTextUseCase)
    }
}
