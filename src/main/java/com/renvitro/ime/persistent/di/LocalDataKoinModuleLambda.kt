package com.renvitro.ime.persistent.di

import org.koin.dsl.module

val localDataKoinModule = module {
    // Loading this one module brings in all local storage definitions.
    includes(
        mmkvKoinModule,
        persistentMapStoreKoinModule,
        persistentMapKoinModule,
        dataStoreKoinModule,
    )
}
