package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.map.PersistentFileKeyGeneratorImpl
import com.renvitro.ime.persistent.store.PersistentMapStore
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val persistentMapKoinModule = module {
    single<PersistentFileKeyGeneratorImpl> {
        // Uses only the store registered under this exact qualifier, so the name must match its
        // definition.
        PersistentFileKeyGeneratorImpl(get<PersistentMapStore>(named("db&pref&dataStore file key")))
    }
}
