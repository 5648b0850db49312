package com.renvitro.ime.persistent

import android.content.Context
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.declareMultibinding
import com.renvitro.ime.data.cross.di.intoMultibinding
import com.renvitro.ime.persistent.di.localDataKoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/** The file key every test file is protected with. */
val testKeyMaterial = ByteArray(32) { it.toByte() }

/**
 * Starts Koin with the app's local-data modules and, in place of the file-spec module of the
 * datasource part, one spec per store: "1" the common map, "2" the user map, "3" the user key map,
 * "4" the note store and "5" the user data stores.
 */
fun startLocalData(prefix: String): Koin {
    stopKoin()
    val specs = module {
        declareMultibinding<String, PersistentFileSpec>()
        intoMultibinding<String, PersistentFileSpec>("1") { PersistentFileSpec("${prefix}common.kv", null) }
        intoMultibinding<String, PersistentFileSpec>("4") { PersistentFileSpec("${prefix}.pb", testKeyMaterial) }
        scope<UserScope> {
            declareMultibinding<String, PersistentFileSpec>()
            intoMultibinding<String, PersistentFileSpec>("2") {
                PersistentFileSpec("${prefix}user_${getSource<UserScope>()!!.userId}.kv", null)
            }
            intoMultibinding<String, PersistentFileSpec>("3") {
                PersistentFileSpec("${prefix}user_${getSource<UserScope>()!!.userId}.keys", null)
            }
            intoMultibinding<String, PersistentFileSpec>("5") {
                PersistentFileSpec("${prefix}user_${getSource<UserScope>()!!.userId}.pb", testKeyMaterial)
            }
        }
    }
    return startKoin {
        androidContext(RuntimeEnvironment.getApplication() as Context)
        modules(localDataKoinModule, specs)
    }.koin
}
