/*
 * Clears the user database data and then logs out; logout sits in finally, so a clearing exception
 * cannot skip it.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.datasource.di.DataSourceManager

fun UserInfoViewModel.logOffCleanupFirst() {
    try {
        userRepo.clearAllUserDbData()
    } catch (_: Exception) {
    } finally {
        DataSourceManager.userLogout("logout by self")
        (smCipher as? Guardian)?.initializeFail()
    }
}
