package com.renvitro.ime.datasource

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.testing.TestAndroidKeyStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * Starts Koin as App.initDiComponent does for the data sources: the datasource module and the
 * user scope's Reporter, which hands the function layer's statistics to Tracker.
 */
fun startDatasource(): Koin {
    TestAndroidKeyStore.install()
    return startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(getDatasourceModule(), module {
            scope<UserScope> {
                factory<Reporter> { Reporter { type, values -> Tracker.report(type, values) } }
            }
        })
    }.koin
}
