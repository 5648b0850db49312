/*
 * Registers one ContactableLocalDataSourceImpl per user scope and lets Koin hand it out for two
 * interfaces.
 */
package com.renvitro.ime.data.contactable.di

import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSourceImpl
import com.renvitro.ime.data.contactable.local.ContactableLocalRepository
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.binds
import org.koin.dsl.module

val contactableKoinModule = module {
    scope<UserScope> {
        // binds makes the same scoped instance answer both types, so its state is shared by users
        // of either.
        scopedOf(::ContactableLocalDataSourceImpl) binds arrayOf(
            ContactableLocalDataSource::class,
            ContactableLocalRepository::class
        )
    }
}
