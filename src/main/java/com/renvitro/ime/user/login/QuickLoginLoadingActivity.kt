/*
 * Runs a one-key login inside a small, untitled, centered dialog-sized activity, using a token
 * taken from the launching intent. onCreate sizes the window, subscribes to the view model's
 * loginAsync, and then starts the login. Each failure is tracked and leads either to the guardian
 * screen with a reason key, to the update-key screen, or to a toast. A success is tracked and
 * routes to the guardian screen, team invitation or the main screen. After the result arrives,
 * both paths finish the activity, and the back key cannot cancel it.
 */
package com.renvitro.ime.user.login

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.dp2px
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.entity.LoginInfo
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ActivityQuickloginBinding
import org.koin.core.component.KoinScopeComponent

class QuickLoginLoadingActivity :
    BaseViewInitActivity<ActivityQuickloginBinding>() {
    /**
     * The view model is built lazily through the Koin factory, using the class name as its key and
     * QuickLoginState as its state type.
     */
    private val viewModel: QuickLoginViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = QuickLoginViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent)
            .getViewModel(viewModelClass.java.name, this, viewModelClass, QuickLoginState::class)
    }

    private var quickToken: String? = null

    /**
     * This is re-read from the intent on every access; a null intent or a missing extra gives
     * false, which tracking reports as source 2.
     */
    private val fromIme: Boolean
        get() = intent?.getBooleanExtra("login_from_ime", false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked on every API level except 26 and 27 (O and O_MR1), where the
        // orientation is left unset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The window feature must be requested before super.onCreate installs any content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // Small square loading dialog in the middle of the screen
        val height = dp2px(150)
        // dp2px(150) is used for both sides, so the window is a square.
        window.setLayout(height, height)
        window.setGravity(Gravity.CENTER)
        setFinishOnTouchOutside(false)

        // The observer is attached before the request starts. The third argument is true only when
        // the preference records the public key as not uploaded.
        observeLoginState()

        quickToken = intent.getStringExtra("quickLoginToken")
        quickToken?.let {
            viewModel.quickLogin(this, it, !commonPreference.isPubKeyUploaded)
        } ?: run {
            toast(getString(R.string.get_one_key_login_token_fail))
            finish()
        }
    }

    private fun observeLoginState() {
        // Every failure first reports a_login with result 2 and the exception message. Then the
        // first matching branch wins, so the plain NetworkApiException branch must stay below the
        // code-specific ones.
        viewModel.onAsync(QuickLoginState::loginAsync, onFail = { e ->
            Tracker.report(
                "a_login", mapOf(
                    "type" to 1,
                    "source" to if (fromIme) 1 else 2,
                    "result" to 2,
                    "fail_reason" to e.message
                )
            )
            when {
                e is GuardianException -> {
                    viewModel.clearGuardianSN()
                    gotoGuardian("loginFail")
                    Tracker.report(
                        "a_film_card", mapOf(
                            "status" to 2,
                            "fail_reason" to e.message
                        )
                    )
                }
                e is NetworkApiException && e.code == BaseCode.USER_SN_ERROR -> {
                    viewModel.clearGuardianSN()
                    gotoGuardian("loginFail")
                }
                e is NetworkApiException && e.code == BaseCode.USER_SN_BOUND_TO_OTHERS -> {
                    viewModel.clearGuardianSN()
                    gotoGuardian("boundToOthers")
                }
                e is NetworkApiException && e.code == BaseCode.USER_NO_UPLOAD_PUB_KEY -> {
                    // Resetting the flag makes the next quickLogin call pass true for the
                    // public-key argument.
                    commonPreference.isPubKeyUploaded = false
                    toast(getString(R.string.login_fail))
                }
                e is NetworkApiException && e.code == BaseCode.USER_NO_SAME_PUB_KEY -> {
                    viewModel.clearGuardianSN()
                    gotoGuardian("verifySignFail")
                }
                e is NetworkApiException && e.code == BaseCode.USER_LOGIN_PLATFORM_CHANGED -> {
                    // The update-key screen opens only when the message is non-null, and it
                    // receives that message; the activity still finishes below.
                    e.message?.let {
                        LoginUpdateKeyActivity.start(this, it)
                    }
                }
                e is NetworkApiException -> {
                    // Both a null message and an empty message fall back to the generic login_fail
                    // text.
                    toast(e.message.orEmpty().ifEmpty { getString(R.string.login_fail) })
                }
                else -> {
                    toast(getString(R.string.login_fail))
                }
            }
            finish()
        }) { info: LoginInfo ->
            toast(getString(R.string.login_success))
            // This is the success path, which receives the LoginInfo from loginAsync.
            viewModel.updateUser()
            Tracker.report(
                "a_login", mapOf(
                    "type" to 1,
                    "source" to if (fromIme) 1 else 2,
                    "result" to 1,
                    "is_first" to if (info.firstLogin) 1 else 2
                )
            )
            // firstBindCard takes precedence. Otherwise a currentTeamId of 0L opens the team
            // invitation and any other id opens the main screen. If a route cast yields null,
            // nothing starts, but the activity still finishes.
            if (info.firstBindCard)
                gotoGuardian("boundSuccess", info.firstLogin)
            else
                if (commonPreference.currentTeamId == 0L) {
                    (toRoute("/main/default") as IMainProvider?)
                        ?.startTeamInvitation(this, TeamInvitationAction.Login, true)
                } else {
                    (toRoute("/app/default") as IAppProvider?)
                        ?.startMain(this)
                }
            // LoginActivity is dropped from the activity container, so it is not left behind the
            // next screen.
            ActivityContainer.getInstance().removeActivity(LoginActivity::class.java)
            finish()
        }
    }

    /**
     * The reason key travels as the "mavericks:arg" string; is_first is false on every failure
     * path.
     */
    private fun gotoGuardian(key: String, isFirstLogin: Boolean = false) {
        withRoute("/guardian/guardianActivity")
            .withString("mavericks:arg", key).withBoolean("is_first", isFirstLogin).navigation()

    }

    // The back key is ignored while the login is running
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // When launched with "other" set to true, the task is sent to the back as this activity is
        // destroyed.
        if (intent.getBooleanExtra("other", false)) {
            moveTaskToBack(true)
        }
        super.onDestroy()
    }
}
