/*
 * Wires the persistent key-value stores into Koin. Root singletons are a fixed false in-memory
 * flag, a "none user map store" and the file-key store. Inside a UserScope, a scoped flag with the
 * same qualifier sets whether each per-user store is an InMemoryMapStore or a disk-backed store.
 */
package com.renvitro.ime.persistent.di

import android.content.Context
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref
import com.renvitro.ime.persistent.map.EncryptedFileKeyPrefImpl
import com.renvitro.ime.persistent.store.EncryptedMapStore
import com.renvitro.ime.persistent.store.InMemoryMapStore
import com.renvitro.ime.persistent.store.MMKVMapStore
import com.renvitro.ime.persistent.store.PersistentMapStore
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

internal val persistentMapStoreKoinModule = module {
    // The root flag is always false, so the root file-key store is always an EncryptedMapStore.
    single<Boolean>(named("in memory store")) {
        false
    }
    single<PersistentMapStore>(named("none user map store")) {
        // Built from the resolving scope and the parameters passed with the request.
        PersistentMapStoreDefinition(this, it)
    }
    single<PersistentMapStore>(named("db&pref&dataStore file key")) {
        val inMemory = get<Boolean>(named("in memory store"))
        if (inMemory) {
            InMemoryMapStore("persistent_file_key", 1)
        } else {
            EncryptedMapStore(get<Context>(), "persistent_file_key", 1)
        }
    }
    scope<UserScope> {
        // A user without an id only gets in-memory stores.
        scoped<Boolean>(named("in memory store")) { getSource<UserScope>()!!.userId.isEmpty() }
        scoped<PersistentMapStore>(named("user map store")) {
            val inMemory = get<Boolean>(named("in memory store"))
            val spec =
                get<Multibinding<String, PersistentFileSpec>>(named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")).getValue("2")
            if (inMemory) {
                InMemoryMapStore(spec.name, 2)
            } else {
                // Resolved only to make sure MMKV is initialized before the store is created.
                get<String>(named("mmkv init"))
                // Only this store is given the spec's key material; the encrypted stores get just
                // a name.
                MMKVMapStore(spec.name, 2, spec.keyMaterial)
            }
        }
        scoped<PersistentMapStore>(named("encrypted user map store")) {
            val inMemory = get<Boolean>(named("in memory store"))
            val prefName = get<Multibinding<String, PersistentFileSpec>>(named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")).getValue("3").name
            if (inMemory) {
                InMemoryMapStore(prefName, 1)
            } else {
                EncryptedMapStore(get<Context>(), prefName, 1)
            }
        }
        scoped<EncryptedFileKeyPref> {
            val inMemory = get<Boolean>(named("in memory store"))
            val userId = getSource<UserScope>()!!.userId
            // The user id is embedded in the file name, so each user gets a separate file.
            val prefName = "shannon_user_${userId}_sfile"
            val kvStore = if (inMemory) {
                InMemoryMapStore(prefName, 1)
            } else {
                EncryptedMapStore(get<Context>(), prefName, 1)
            }
            EncryptedFileKeyPrefImpl(kvStore)
        }
    }
}
