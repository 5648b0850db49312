/*
 * Same cleanup path: a failure while clearing user data is swallowed, and logout plus Guardian's
 * initializeFail still run.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.datasource.di.DataSourceManager

fun UserInfoViewModel.logOffCleanupSecond() {
    try {
        userRepo.clearAllUserDbData()
    } catch (_: Exception) {
    } finally {
        DataSourceManager.userLogout("logout by self")
        (smCipher as? Guardian)?.initializeFail()
    }
}
