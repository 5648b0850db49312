/*
 * Turns an incoming app-link URI into a navigation decision. When the activity is created, and
 * only if the network check passes, or when a new intent arrives, initChannelData parses the URI
 * path into a Channel holding an action plus either a token or a serial number. It stores that in
 * channelData and schedules goNext 700 ms later. goNext checks login and the security lock, then
 * calls jump, which reads channelData to pick the target screen. When no action applies,
 * handleOtherAction opens the main screen or the guide.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.checkInputChosen
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.databinding.ActivitySplashBinding
import com.renvitro.ime.datasource.Channel
import com.renvitro.ime.main.group.GroupInvitationFromQRCodeActivity
import com.renvitro.ime.main.start.StartViewModel
import com.renvitro.ime.main.team.TeamInvitationFromQRCodeActivity
import com.renvitro.ime.user.login.QuickLoginHelper
import org.koin.core.component.KoinScopeComponent

class AppLinkActivity : BaseViewInitActivity<ActivitySplashBinding>() {

    // View model is created through the Koin factory with an empty initial state
    private val viewModel: StartViewModel by lifecycleAwareLazy(this) {
        // The application object must implement KoinScopeComponent, otherwise this cast throws
        // ClassCastException when the view model is first accessed.
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            StartViewModel::class.java.name,
            this,
            StartViewModel::class,
            EmptyMavericksState::class
        )
    }

    /**
     * Written only by initChannelData and read by jump. It is null on first launch when the path
     * matches no pattern, which sends jump to handleOtherAction. An unmatched path on a later
     * intent leaves the earlier value in place.
     */
    private var channelData: Channel? = null

    override fun waterMarkEnabled(): Boolean {
        return false
    }

    /**
     * Returns false for this activity. goNext instead asks super.needCheckSecurityLock() and runs
     * the check itself through checkSecurityLockLauncher.
     */
    override fun needCheckSecurityLock(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the network check fails, the activity finishes without parsing the intent or
        // scheduling navigation.
        if (checkNetwork()) {
            initChannelData(intent)
        } else {
            finish()
            return
        }

    }

    /**
     * Each new intent is parsed again and schedules another delayed goNext.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initChannelData(intent)
    }

    private fun initChannelData(intent: Intent?) {
        if (intent == null) return
        // Nothing is scheduled when the intent carries no data URI. The path checks run in order
        // and the first match wins. The token is the text after the last slash, so "/team/abc123"
        // gives "abc123" and "/team/" gives an empty token.
        intent.data?.let { uri ->
            val path = uri.path ?: ""
            if (path.contains("/team/")) {
                channelData = Channel(
                    action = "team-invite", sn = null, channel = null, uid = null,
                    token = path.substring(path.lastIndexOf("/") + 1)
                ).apply {
                    rawValue = uri.toString()
                }
            } else if (path.contains("/group/")) {
                channelData = Channel(
                    action = "group-invite", sn = null, channel = null, uid = null,
                    token = path.substring(path.lastIndexOf("/") + 1)
                ).apply {
                    rawValue = uri.toString()
                }
            } else if (path.contains("/user/")) {
                channelData = Channel(
                    action = "user-invite", sn = null, channel = null, uid = null,
                    token = path.substring(path.lastIndexOf("/") + 1)
                ).apply {
                    rawValue = uri.toString()
                }
            } else if (path.contains("/equipment/activate")){
                // A URI without an "sn" query parameter yields a null sn, which jump routes to
                // handleOtherAction.
                var sn = uri.getQueryParameter("sn")
                channelData = Channel(
                    action = "activate", channel = null, uid = null, token = null,
                    sn = sn
                ).apply {
                    rawValue = uri.toString()
                }
            }
            // Posted on the root view's handler, so navigation starts 700 ms after parsing, even
            // when no pattern matched.
            binding.root.postDelayed({
                goNext()
            }, 700)
        }
    }

    private fun goNext() {
        // A logged-out user skips the global config fetch and the security lock and goes straight
        // to jump.
        if (!commonPreference.isLogin) {
            QuickLoginHelper.preLogin()
            jump()
            return
        }
        // Both branches fetch the global config. With the lock enabled, jump waits for the lock
        // result.
        if (super.needCheckSecurityLock()) {
            viewModel.getGlobalConfig()
            checkSecurityLockLauncher.launch(Unit)
        } else {
            viewModel.getGlobalConfig()
            jump()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. A failed check finishes the activity.
     */
    private val checkSecurityLockLauncher = registerForActivityResult(CheckSecurityLockContract()) { result ->
        if (result) {
            jump()
        } else {
            finish()
        }
    }

    private fun jump() {
        channelData?.let {
            when (it.action) {
                "team-invite" -> {
                    it.token?.let { token ->
                        if (token.isNotEmpty()) {
                            // Logged-out users go through the shortcuts route, which receives the
                            // target page name and the raw URI. Logged-in users open the team
                            // invitation directly with the raw URI.
                            if (!commonPreference.isLogin) {
                                withRoute("/app/shortcutsActivity")
                                    .withString("toPageName", "/main/team/teamInviteFromCodeActivity")
                                    .withString("toPageExtra", it.rawValue)
                                    .navigation()
                            } else {
                                TeamInvitationFromQRCodeActivity.start(this@AppLinkActivity, it.rawValue)
                            }
                            finish()
                        } else {
                            handleOtherAction()
                        }
                    } ?: handleOtherAction()
                }
                "group-invite" -> {
                    it.token?.let { token ->
                        if (token.isNotEmpty()) {
                            // Unlike team invites, this branch passes only the token, not the raw
                            // URI.
                            if (!commonPreference.isLogin) {
                                withRoute("/app/shortcutsActivity")
                                    .withString("toPageName", "/main/group/groupInviteFromCodeActivity")
                                    .withString("toPageExtra", token)
                                    .navigation()
                            } else {
                                GroupInvitationFromQRCodeActivity.start(this@AppLinkActivity, token)
                            }
                            finish()
                        } else {
                            handleOtherAction()
                        }
                    } ?: handleOtherAction()
                }
                "user-invite" -> {
                    it.token?.let { token ->
                        if (token.isNotEmpty()) {
                            // Runs whether or not the user is logged in, and clears the existing
                            // task before opening the contact detail.
                            withRoute("/contact/contactDetailActivity")
                                .withString("user_token", it.token)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation()
                            finish()
                        } else {
                            handleOtherAction()
                        }
                    } ?: handleOtherAction()
                }
                "activate" -> {
                    it.sn?.let { sn ->
                        if (sn.isNotEmpty()) {
                            // If no provider is registered at this route, the call is skipped and
                            // the activity still finishes.
                            val deployProvider = toRoute("/deploy/default") as IDeployProvider?
                            deployProvider?.startDeviceWifiModify(this@AppLinkActivity, sn)
                            finish()
                        } else {
                            handleOtherAction()
                        }
                    } ?: handleOtherAction()
                }
                else -> {
                    handleOtherAction()
                }
            }
        } ?: handleOtherAction()
    }

    private fun handleOtherAction() {
        // Both input checks must pass to open the main screen through the app provider. Otherwise
        // the guide screen opens. Either way the activity finishes.
        if (checkInputChosen(this) && checkUseInput(this)) {
            val provider = toRoute("/app/default") as IAppProvider?
            provider?.startMain(this)
        } else {
            val intent = Intent()
            intent.setClass(this, GuideActivity::class.java)
            if (this !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
        finish()
    }

}
