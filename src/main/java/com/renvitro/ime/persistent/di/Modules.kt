package com.renvitro.ime.persistent.di

import android.content.Context
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.map.UserMap
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.map.UserPrefAuthenticator
import com.renvitro.ime.persistent.proto.SelfiePersistentDataStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

const val USE_IN_MEMORY_STORE = "in memory store"
const val USER_MAP_STORE = "user map store"
const val NONE_USER_MAP_STORE = "none user map store"
const val ENCRYPTED_USER_MAP_STORE = "encrypted user map store"
const val DB_PREF_FILE_KEY_STORE = "db&pref&dataStore file key"

private const val MMKV_INIT_FLAG = "mmkv init"

private const val NAME_PREFIX = "shannon_user_"

/**
 * Definitions here are built lazily. Only the MMKV initializer below is forced when Koin starts.
 */
internal val mmkvKoinModule = module(createdAtStart = false) {
    // Created eagerly so that MMKV.initialize runs before any user or default MMKV instance is
    // opened. No definition requests this qualifier, so the eager flag alone guarantees the order.
    single(qualifier = named(MMKV_INIT_FLAG), createdAtStart = true) {
        val context: Context = get()
        MMKV.initialize(context)
    }

    // Provides a function that opens the encrypted MMKV instance of a given user id
    factory<(String) -> MMKV>(qualifier = named(USER_MAP_STORE)) {
        // The key is resolved once per injection and captured by the returned function.
        val cryptKey: String = get(named(ENCRYPTED_USER_MAP_STORE))
        // For user id "42" this opens "shannon_user_42.data" in single-process mode.
        val openUserMap: (String) -> MMKV = { userId ->
            MMKV.mmkvWithID("$NAME_PREFIX$userId.data", MMKV.SINGLE_PROCESS_MODE, cryptKey)
        }
        openUserMap
    }

    // Each injection looks up the default instance again.
    factory(qualifier = named(NONE_USER_MAP_STORE)) { MMKV.defaultMMKV() }
}

internal val persistentMapStoreKoinModule = module(createdAtStart = false) {
    scope<UserScope>{
        scoped {
            // Throws if the scope was not created with a UserScope source.
            val userId: String = getSource<UserScope>()!!.userId
            // One encrypted MMKV instance and UserMap per user scope.
            val mmkv: MMKV = this.get<Function1<String, MMKV>>(named(USER_MAP_STORE))(userId)
            UserMap(mmkv)
        }
    }
}

internal val persistentMapKoinModule = module(createdAtStart = false) {

    // One UserPref serves the whole app. It starts with no current user store.
    single {
        UserPref(
            noneUserMap = get(named(NONE_USER_MAP_STORE)),
            currentMMKV = null,
            mmkvFactory = get(named(USER_MAP_STORE)),
            selfieStore = get(),
            getSessionTokenCallback = {
                runBlocking {
                    // The store is resolved on every callback rather than at construction. The
                    // token read blocks the calling thread.
                    val store: SelfiePersistentDataStore = get()
                    store.getCachedSessionToken()
                }
            },
            scope = get()
        )
    }

    scope<UserScope>{
        scoped {
            UserPrefAuthenticator(
                userPref = get(),
                selfieStore = get(),
                databaseManager = get(),
                fileCrypto = get(),
                scope = get()
            )
        } bind (UserPrefAuthenticator::class)
    }

}

internal val dataStoreKoinModule = module(createdAtStart = false) {
    single(definition = IMENoteDataStoreDefinition)
    single(definition = IMENoteDataStoreImplDefinition())

    scope<UserScope>{
        scoped(definition = AIChatSelfieStoreDefinition)
        scoped(definition = AIChatSelfieDataStoreImplDefinition())
        scoped(definition = ChatDraftStoreDefinition)
        scoped(definition = ChatDraftDataStoreImplDefinition)
        scoped(definition = ContactableStoreDefinition)
        scoped(definition = ContactableDataStoreImplDefinition)
        scoped(definition = SelfieStoreDefinition)
        scoped(definition = SelfieDataStoreImplDefinition)
    }
}

// Public entry point bundling the package-internal persistence modules
val localDataKoinModule = module(createdAtStart = false) {
    includes(mmkvKoinModule, persistentMapStoreKoinModule, persistentMapKoinModule, dataStoreKoinModule)
}
