/*
 * Logs the user out when the serial check fails. It checks each time the app comes to the
 * foreground and on a periodic background job. init schedules the worker and starts the foreground
 * subscription, and both paths end in checkIfSimStateChanged, which may call logout.
 */
package com.renvitro.ime.guardian.util

import android.content.Context
import android.content.Intent
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import timber.log.Timber

object SimStateChangedDetector {
    private lateinit var context: Context

    /**
     * Both getters resolve from DataSourceManager on every read.
     */
    private val commonMutablePreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    private val smCipher: ISmCipher
        get() = DataSourceManager.dataSourceComponent.get()

    fun init(context: Context) {
        this.context = context
        SimStateChangedWorker.start(context)
        detectSimChangedOnForeground()
    }

    private fun detectSimChangedOnForeground() {
        // Only false values, meaning the app is not in the background, trigger a check; collection
        // lasts as long as the global scope.
        AppEventCenter.appInBackground
            .filter { !it }
            .onEach {
                checkIfSimStateChanged()
            }
            .launchIn(DataSourceManager.dataSourceComponent.globalCoroutineScope)
    }

    suspend fun checkIfSimStateChanged(): Unit = withContext(Dispatchers.Default) {
        Timber.d("start")
        // 检查是否已经登录
        if (!commonMutablePreference.isLogin) return@withContext

        // If the cipher is not a Guardian, the cast yields null and no check runs; any Exception
        // thrown here counts as a failed check.
        try {
            // 校验 SN 是否一致
            (smCipher as? Guardian)?.checkSnConsistent()
        } catch (e: Exception) {
            logout()
        }
    }

    private suspend fun logout() {
        DataSourceManager.userLogout("guardian is unavailable or sn is changed")

        // Navigation runs on the main thread; the flags open the guardian screen in a fresh task
        // and clear the old back stack.
        withContext(Dispatchers.Main) {
            withRoute("/guardian/guardianActivity")
                .withString("mavericks:arg", "logout")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }
}
