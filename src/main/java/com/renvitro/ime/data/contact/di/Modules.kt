/*
 * Registers the contact data layer with Koin under UserScope, so each open user scope holds one
 * local source, one remote source and one combined repository. Koin fills constructor parameters
 * from that scope, so a user scope must exist before any of these can be resolved.
 */
package com.renvitro.ime.data.contact.di

import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contact.local.ContactLocalDataSourceImpl
import com.renvitro.ime.data.contact.local.ContactLocalRepository
import com.renvitro.ime.data.contact.remote.ContactRemoteDataSource
import com.renvitro.ime.data.contact.remote.ContactRemoteDataSourceImpl
import com.renvitro.ime.data.contact.remote.ContactRemoteRepository
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.contact.repository.ContactRepositoryImpl
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.binds
import org.koin.dsl.module

val contactKoinModule: Module = module {
    scope<UserScope> {
        // A single instance answers both interfaces, so code injecting either type shares its
        // state within one user scope.
        scopedOf(::ContactLocalDataSourceImpl) binds
            arrayOf(
                ContactLocalDataSource::class,
                ContactLocalRepository::class
            )
        scopedOf(::ContactRemoteDataSourceImpl) binds
            arrayOf(
                ContactRemoteDataSource::class,
                ContactRemoteRepository::class
            )
        scopedOf(::ContactRepositoryImpl) binds arrayOf(ContactRepository::class)
        // A new ContactUseCase is built on every injection, though it can still draw on the scoped
        // instances above.
        factoryOf(::ContactUseCase)
    }
}
