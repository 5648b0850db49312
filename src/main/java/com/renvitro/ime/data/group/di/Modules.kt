/*
 * Wires the group data layer into Koin under UserScope, so its data sources and repository live
 * and die with that scope, and resolves each constructor's parameters from the same scope.
 */
package com.renvitro.ime.data.group.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.group.local.GroupLocalDataSourceImpl
import com.renvitro.ime.data.group.local.GroupLocalRepository
import com.renvitro.ime.data.group.remote.GroupRemoteDataSource
import com.renvitro.ime.data.group.remote.GroupRemoteDataSourceImpl
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.group.repository.GroupRepositoryImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.binds
import org.koin.dsl.module

val groupKoinModule = module {
    scope<UserScope> {
        // One scoped instance answers both GroupLocalDataSource and GroupLocalRepository lookups,
        // so they share the same object within a scope.
        scopedOf(::GroupLocalDataSourceImpl) binds arrayOf(
            GroupLocalDataSource::class,
            GroupLocalRepository::class
        )
        scopedOf(::GroupRemoteDataSourceImpl) binds arrayOf(GroupRemoteDataSource::class)
        scopedOf(::GroupRepositoryImpl) binds arrayOf(GroupRepository::class)
        // A fresh GroupUseCase is built on each injection, not shared.
        factoryOf(::GroupUseCase)
    }
}
