/*
 * Runs a background check that a logged-in user's cipher still passes its serial-number
 * consistency check, and logs the user out when it does not. checkIfSimStateChanged launches on
 * Dispatchers.Default in the supplied scope and stops early when no one is logged in. If smCipher
 * is a Guardian, any Exception thrown by checkSnConsistent leads to logout. logout clears the user
 * session first and only then switches to the main thread to open the guardian screen.
 */
package com.renvitro.ime.inputmethod.utils

import android.content.Intent
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * @description: 检测国密卡是否发生状态变化
 */
class SimStateChangedDetector(
    private val commonMutablePreference: CommonMutablePreference,
    private val lifecycleScope: CoroutineScope,
    private val smCipher: ISmCipher
) {


    /**
     * Returns the launched Job, so a caller can cancel or join the check; cancelling the scope
     * also cancels it.
     */
    fun checkIfSimStateChanged() = lifecycleScope.launch(Dispatchers.Default) {
        Timber.d("start")
        // Logged-out users need no check, and logging out again would be redundant.
        if (commonMutablePreference.isLogin.not()) return@launch
            try {
                (smCipher as? Guardian)?.checkSnConsistent()
            } catch (e: Exception) {
                logout()
            }
    }

    private suspend fun logout() {
        DataSourceManager.userLogout("guardian is unavailable or sn is changed")
        // Navigation must run on the main thread, while the session is cleared beforehand on the
        // background dispatcher.
        withContext(Dispatchers.Main) {
            withRoute("/guardian/guardianActivity")
                .withString("mavericks:arg", "logout")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }
}
