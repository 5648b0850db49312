package com.renvitro.ime.user

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.setting.SettingProvider
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.TestAndroidKeyStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What App starts for the user and setting screens: the data layer's Koin modules and the two
 * features' modules (from their providers, as App loads them by route), Mavericks, and the guest
 * user scope; the stand-in backend is the configured server.
 */
class AppHarness {
    val server = StubServer()
    lateinit var baseUrl: String
    lateinit var pref: CommonMutablePref
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start() {
        TestAndroidKeyStore.install()
        baseUrl = server.start()
        val koin = startKoin {
            androidContext(app)
            modules(getDatasourceModule(), appModule, UserProvider().koinModule, SettingProvider().koinModule)
        }.koin
        pref = koin.get()
        pref.customBusinessServer = baseUrl
        Mavericks.initialize(app)
        // A device answers its Android ID through Settings.System too (moved to Secure), which
        // DeviceUtil reads; Robolectric's settings do not carry it over.
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e36")
        // App opens the scope of the stored user, none yet.
        DataSourceManager.userLogin(pref.userId)
    }

    /** App's own module (App.initDiComponent): crypto reports go to the tracker. */
    private val appModule = module {
        scope<UserScope> {
            factory<Reporter> { Reporter { infoType, values -> Tracker.report(infoType, values) } }
        }
    }

    fun stop() {
        DataSourceManager.userLogout("test end")
        idle()
        stopKoin()
        server.stop()
    }

    /** A view model as the screens get it: from the user's Koin scope. */
    inline fun <reified T : Any> viewModel(): T = DataSourceManager.scope.get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the view model's state passes [until] (10 s at most). */
    fun <S : MavericksState> await(vm: MavericksViewModel<S>, until: (S) -> Boolean): S {
        repeat(1000) {
            idle()
            val state = withState(vm) { it }
            if (until(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError("state never came: ${withState(vm) { it }}")
    }
}
