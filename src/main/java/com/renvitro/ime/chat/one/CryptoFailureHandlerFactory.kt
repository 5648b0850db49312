/*
 * Creates, for Koin, an error handler tied to one chat fragment. A GuardianException logs the user
 * out, opens the guardian route with a logout argument in a fresh task, and reports a failure
 * event. Any other error shows its hint as a toast, but only when the hint is non-empty and the
 * contact number matches the fragment's.
 */
package com.renvitro.ime.chat.one

import android.content.Intent
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.function.cross.FunctionErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class CryptoFailureHandlerFactory(
    private val fragment: ChatRecordFragment
): Function2<Scope, ParametersHolder, FunctionErrorHandler> {
    override fun invoke(scope: Scope, holder: ParametersHolder): FunctionErrorHandler {
        return FunctionErrorHandler { throwable, hintMsg, contactableNumber ->
            if (throwable is GuardianException) {
                //守护异常时需要退出登录，重新连接IME Guardian
                DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                // Together, the two flags clear the existing task, so the user cannot navigate
                // back into the chat after logout.
                withRoute("/guardian/guardianActivity")
                    .withString("mavericks:arg", "logout")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
                Tracker.report("a_film_card", mapOf("status" to 2, "fail_reason" to throwable.message.orEmpty()))
            }else {
                if (hintMsg?.isNotEmpty() == true && contactableNumber == fragment.contactableNumber) fragment.toast(hintMsg)
            }
        }
    }
}
