/*
 * For a GuardianException, suspends while logging the user out, then opens the guardian route with
 * a logout argument in a new, cleared task. Any other throwable leads to no action. Unlike the
 * factory's handler, it reports no tracking event.
 */
package com.renvitro.ime.chat.one

import android.content.Intent
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager

private suspend fun handleGuardianFailure(throwable: Throwable) {
    if (throwable is GuardianException) {
        //守护异常时需要退出登录，重新连接IME Guardian
        DataSourceManager.userLogout("guardian is unavailable or sn is changed")
        withRoute("/guardian/guardianActivity")
            .withString("mavericks:arg", "logout")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }
}
