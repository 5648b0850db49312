package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStoreImpl
import com.renvitro.ime.persistent.proto.AIChatSelfiePersistentDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStoreImpl
import com.renvitro.ime.persistent.proto.ChatDraftPersistentDataStore
import com.renvitro.ime.persistent.proto.ContactableDataStore
import com.renvitro.ime.persistent.proto.ContactableDataStoreImpl
import com.renvitro.ime.persistent.proto.ContactablePersistentDataStore
import com.renvitro.ime.persistent.proto.IMENoteDataStore
import com.renvitro.ime.persistent.proto.IMENoteDataStoreImpl
import com.renvitro.ime.persistent.proto.IMENotePersistentDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStoreImpl
import com.renvitro.ime.persistent.proto.SelfiePersistentDataStore
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.scopedOf

/**
 * IMENote stores are app-wide singletons, while the stores below live per user scope.
 */
internal val dataStoreKoinModule = module {
    single { IMENotePersistentDataStore(get()) }
    // Callers must inject IMENoteDataStore; the impl is only registered under that interface.
    singleOf(::IMENoteDataStoreImpl) bind IMENoteDataStore::class

    // One instance per open UserScope, so each user's data stays separate and is dropped with the
    // scope.
    scope<UserScope> {
        scoped { AIChatSelfiePersistentDataStore(get()) }
        // scopedOf fills constructor parameters from this scope, including the persistent store
        // above.
        scopedOf(::AIChatSelfieDataStoreImpl) bind AIChatSelfieDataStore::class

        scoped { ChatDraftPersistentDataStore(get()) }
        scopedOf(::ChatDraftDataStoreImpl) bind ChatDraftDataStore::class

        scoped { ContactablePersistentDataStore(get()) }
        scopedOf(::ContactableDataStoreImpl) bind ContactableDataStore::class

        scoped { SelfiePersistentDataStore(get()) }
        scopedOf(::SelfieDataStoreImpl) bind SelfieDataStore::class
    }
}
