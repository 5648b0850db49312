package com.renvitro.ime.contact

import android.content.Intent
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager

// Logs the user out and opens the guardian screen when the guardian check fails.
internal suspend fun handleGuardianError(it: Throwable) {
    // Only a GuardianException triggers logout; any other throwable is ignored here.
    if (it is GuardianException) {
        DataSourceManager.userLogout("guardian is unavailable or sn is changed")
        // CLEAR_TASK with NEW_TASK drops the existing back stack, leaving the guardian screen as
        // the task root.
        withRoute("/guardian/guardianActivity")
            .withString("mavericks:arg", "logout")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }
}
