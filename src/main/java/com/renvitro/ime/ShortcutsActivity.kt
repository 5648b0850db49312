/*
 * Sends a shortcut launch to a target screen, but only once the user is logged in. The target name
 * and its optional extra come from the launching intent on a fresh start, or from the saved bundle
 * after recreation. onSaveInstanceState writes them back under the same keys. While the activity
 * is started it collects a login-state flow. A logged-in value routes to the target and finishes;
 * the first logged-out value opens login, and a later one finishes without routing.
 */
package com.renvitro.ime

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.group.GroupInvitationFromQRCodeActivity
import com.renvitro.ime.main.team.TeamInvitationFromQRCodeActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ShortcutsActivity : BaseActivity() {
    /**
     * Route key matched in jumpPage; a null or unmatched value opens nothing before finishing.
     */
    private var toPageName: String? = null
    private var toPageExtra: String? = null
    /**
     * Reset on each logged-in value, so only logged-out values in a row are counted.
     */
    private var noLoginTimes = 0

    private fun isLoginFlow(): Flow<Boolean> = DataSourceManager.userComponent.commonPreference.isLoginFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            toPageName = intent.getStringExtra("toPageName")
            toPageExtra = intent.getStringExtra("toPageExtra")
        } else {
            toPageName = savedInstanceState.getString("toPageName")
            toPageExtra = savedInstanceState.getString("toPageExtra")
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts anew when
            // it is started again, for example on return from the login screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isLoginFlow().collect { isLogin ->

                    if (isLogin) {
                        noLoginTimes = 0
                        jumpPage()
                    } else {
                        // First logged-out state opens login; a later one means the user backed out
                        noLoginTimes++
                        if (noLoginTimes == 1) {
                            toRoute<IUserProvider>("/user/default")?.toLogin(this@ShortcutsActivity)
                        } else if (noLoginTimes > 1) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("toPageName", toPageName)
        outState.putString("toPageExtra", toPageExtra)
    }

    private fun jumpPage() {
        toPageName?.run {
            when (this) {
                "/main/myQrcode" -> {
                    withRoute("/main/myQrcode").navigation()
                }

                "/main/scan" -> {
                    // The safe call skips scanning when no provider is found for the route.
                    toRoute<IMainProvider>("/main/default")?.startScan(
                        this@ShortcutsActivity,
                        ScanAction.Default
                    )
                }

                "/main/team/teamInviteFromCodeActivity" -> {
                    TeamInvitationFromQRCodeActivity.start(this@ShortcutsActivity, toPageExtra ?: return)
                }

                "/main/group/groupInviteFromCodeActivity" -> {
                    GroupInvitationFromQRCodeActivity.start(this@ShortcutsActivity, toPageExtra ?: return)
                }
            }
        }
        // Finishing after starting the target drops this screen from the back stack.
        finish()
    }
}
