package com.renvitro.ime.inputmethod.view.record

import android.content.Intent
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager

// On a guardian failure, logs the user out and opens the guardian screen in a fresh task.
internal object ChatRecordViewInitViewModelGuardianLogout : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        // Any other throwable is ignored; only GuardianException triggers logout and navigation.
        if (e is GuardianException) {
            DataSourceManager.userLogout("guardian is unavailable or sn is changed")
            // Logout runs before navigation. NEW_TASK with CLEAR_TASK drops the existing back
            // stack, so the old screens cannot be returned to.
            withRoute("/guardian/guardianActivity")
                .withString(
                    "mavericks:arg", "logout")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }

}
