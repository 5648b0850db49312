/*
 * Declares the Koin modules for local persistence: one single note store pair, a group of four
 * store pairs living in UserScope, and one public module bundling these with the other persistence
 * modules. Each pair is a persistent store plus an implementation class also bound to its
 * interface, so callers can ask for the interface type. No module creates its instances at start,
 * so each is built on first request.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import com.renvitro.ime.persistent.proto.ContactableDataStore
import com.renvitro.ime.persistent.proto.IMENoteDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStore
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Qualifier names; USE_IN_MEMORY_STORE must match the name under which the Boolean flag that every
 * store definition looks up is bound.
 */
const val USE_IN_MEMORY_STORE = "in memory store"
const val USER_MAP_STORE = "user map store"
const val NONE_USER_MAP_STORE = "none user map store"
const val ENCRYPTED_USER_MAP_STORE = "encrypted user map store"
const val DB_PREF_FILE_KEY_STORE = "db&pref&dataStore file key"

/**
 * The pref definitions; PersistentMapKoinModule declares them.
 */
internal val persistentMapKoinModule = module(createdAtStart = false, moduleDeclaration = PersistentMapKoinModule)

internal val dataStoreKoinModule = module(createdAtStart = false) {
    single(definition = IMENoteDataStoreDefinition)
    single(definition = IMENoteDataStoreImplDefinition()) bind IMENoteDataStore::class

    // Definitions here are created once per UserScope instance, so each user scope gets its own
    // stores and files.
    scope<UserScope>{
        scoped(definition = AIChatSelfieStoreDefinition)
        scoped(definition = AIChatSelfieDataStoreImplDefinition()) bind AIChatSelfieDataStore::class
        scoped(definition = ChatDraftStoreDefinition)
        scoped(definition = ChatDraftDataStoreImplDefinition) bind ChatDraftDataStore::class
        scoped(definition = ContactableStoreDefinition)
        scoped(definition = ContactableDataStoreImplDefinition) bind ContactableDataStore::class
        scoped(definition = SelfieStoreDefinition)
        scoped(definition = SelfieDataStoreImplDefinition) bind SelfieDataStore::class
    }
}

// Public entry point bundling the package-internal persistence modules
val localDataKoinModule = module(createdAtStart = false) {
    includes(mmkvKoinModule, persistentMapStoreKoinModule, persistentMapKoinModule, dataStoreKoinModule)
}
