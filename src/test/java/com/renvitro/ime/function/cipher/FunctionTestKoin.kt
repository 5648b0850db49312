package com.renvitro.ime.function.cipher

import com.renvitro.ime.cipher.di.smCipherKoinModule
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.data.di.dataKoinModule
import com.renvitro.ime.datasource.di.persistentFileKoinModule
import com.renvitro.ime.function.call.di.callFunctionKoinModule
import com.renvitro.ime.function.cipher.di.cipherKoinModule
import com.renvitro.ime.function.cross.FunctionSDKKey
import com.renvitro.ime.function.cross.NotificationFunction
import com.renvitro.ime.function.im.di.imKoinModule
import com.renvitro.ime.persistent.di.USE_IN_MEMORY_STORE
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import android.os.Looper
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.persistent.map.OssConfigMutablePref
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.TestAndroidKeyStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts Koin with the modules the app's datasource module joins for these parts (files, data, the
 * SM cipher, the function modules), with App's reporter and a silent notifier, and opens the user
 * scope of [userId] the way a login does, without creating its start-up instances.
 */
fun startFunctionKoin(userId: String = "10001"): Scope {
    stopKoin()
    val app = module {
        single { FunctionSDKKey("", "") }
        single<NotificationFunction> {
            object : NotificationFunction {
                override fun showIMNotification(
                    name: String, senderName: String?, isGroup: Boolean, myTeamId: Long,
                    contactableNumber: Long, isAtMe: Boolean, isMuteImMsg: Boolean,
                ) = Unit
            }
        }
        // The key stores stay in memory (the app's own switch): the Android key store that guards
        // them on a device is not here.
        single(named(USE_IN_MEMORY_STORE)) { true }
        scope<UserScope> {
            scoped(named(USE_IN_MEMORY_STORE)) { true }
            factory<Reporter> { Reporter { _, _ -> } }
        }
    }
    val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            persistentFileKoinModule, dataKoinModule, smCipherKoinModule,
            cipherKoinModule, imKoinModule, callFunctionKoinModule, app,
        )
    }.koin
    koin.get<CommonMutablePref>().userId = userId
    val scope = koin.createUserScope(userId, eagerlyInitInstance = false)
    // The PKC public key counts as uploaded, so no test reaches for the key server.
    scope.get<UserKeyMutablePref>().idPkcPubKeyUploaded = true
    return scope
}

/**
 * Starts Koin as App does (the data source module, App's notifier and reporter) against [server],
 * stores the server, IM address and IM id prefix as server configuration does, and logs in the
 * user of phone 13800000001 the way a login keeps it; returns the user's id.
 */
fun startAppKoin(server: StubServer): String {
    TestAndroidKeyStore.install()
    val baseUrl = server.start()
    val app = module {
        single<NotificationFunction> {
            object : NotificationFunction {
                override fun showIMNotification(
                    name: String, senderName: String?, isGroup: Boolean, myTeamId: Long,
                    contactableNumber: Long, isAtMe: Boolean, isMuteImMsg: Boolean,
                ) = Unit
            }
        }
        scope<UserScope> { factory<Reporter> { Reporter { _, _ -> } } }
    }
    val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(getDatasourceModule(), app)
    }.koin
    val pref = koin.get<CommonMutablePref>()
    pref.customBusinessServer = baseUrl
    pref.imServer = baseUrl
    koin.get<OssConfigMutablePref>().imPrefix = server.im.prefix
    val session = server.accounts.signIn("13800000001")
    pref.token = session.accessToken
    pref.refreshToken = session.refreshToken
    pref.userId = session.account.id.toString()
    pref.isLogin = true
    DataSourceManager.userLogin(pref.userId)
    return pref.userId
}

fun stopAppKoin(server: StubServer) {
    DataSourceManager.userLogout("test end")
    shadowOf(Looper.getMainLooper()).idle()
    stopKoin()
    server.stop()
}

/** Waits for [probe] to give a value, running the main looper meanwhile. */
fun <T : Any> awaitValue(what: String, probe: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "no $what" }
        Thread.sleep(20)
    }
}
