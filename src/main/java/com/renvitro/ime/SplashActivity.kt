/*
 * Launch screen that records an app-start event, asks for protocol consent on first use, then sets
 * up push, Sentry and the user component before sending the user onward. After setup, a coroutine
 * refreshes upgrade info and runs appUpgradeDismiss 1500 ms later. AppUpgradeObserver also
 * receives appUpgradeDismiss as its callback, and isFirstJump lets only one call go through. That
 * path may run the lock-screen check first; jump then picks a NextStep from input-method, policy,
 * server, serial-number and login state, opens that screen and finishes.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.withTimeIn
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.checkInputChosen
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.observer.AppUpgradeObserver
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.ProtocolDeclarationDialog
import com.renvitro.ime.base.utils.ProcessUtils
import com.renvitro.ime.databinding.ActivitySplashBinding
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.main.start.StartViewModel
import com.renvitro.ime.user.login.QuickLoginHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent

class SplashActivity : BaseViewInitActivity<ActivitySplashBinding>() {

    /**
     * Built lazily through KoinViewModelFactory under a fixed key, so the first call to
     * getGlobalConfig or getCachedSN creates it.
     */
    internal val viewModel: StartViewModel by lazy {
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            "myViewModelKey",
            this@SplashActivity,
            StartViewModel::class,
            EmptyMavericksState::class
        )
    }
    var mDialog: CommonDialog? = null

    /**
     * Assigned in onCreate before showDialog runs, whose accept callback writes to it.
     */
    private lateinit var mSharedPreferences: SharedPreferences

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentBar()
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = commonPreference
        // Any value other than 2 counts as a first start: is_first is reported as 1 and the flag
        // is stored as 2, so every later launch reports 2.
        if (p.isFirstStartup != 2) {
            Tracker.report("a_app_start", mapOf("is_first" to 1))
            commonPreference.isFirstStartup = 2
        } else {
            Tracker.report("a_app_start", mapOf("is_first" to 2))
        }
        //首次启动判断
        mSharedPreferences = getSharedPreferences("boya_first", Context.MODE_PRIVATE)
        // Defaults to true, so the protocol dialog keeps showing until the accept callback stores
        // false.
        val isFirst = mSharedPreferences.getBoolean("isFirst", true)
        if (isFirst) {
            showDialog()
        } else {
            checkStatus()
        }
    }

    private fun checkStatus() {
        lifecycle.addObserver(appUpgradeObserver)
        App.instance.initPush()
        App.instance.initSentry()
        initModules()
        // Set to true on every pass, so jump chooses ConfigServer whenever customBusinessServer is
        // null or empty.
        commonPreference.isTguardPrivate = true
        // Logged-out users get QuickLoginHelper.preLogin. Both other branches call
        // getGlobalConfig, so the lock check only matters later, in appUpgradeDismiss.
        when {
            !commonPreference.isLogin -> {//未登录
                QuickLoginHelper.preLogin()
            }
            super.needCheckSecurityLock() -> {//需要校验锁屏密码
                viewModel.getGlobalConfig()
            }
            else -> {
                viewModel.getGlobalConfig()
            }
        }
        // Runs in lifecycleScope, so leaving the activity cancels the wait. The 1500 ms delay
        // starts only after the upgrade info refresh returns.
        lifecycleScope.launch {
            appUpgradeObserver.tryUpdateUpgradeInfo()
            delay(1500)
            appUpgradeDismiss()
        }
    }

    private fun jump() {
        lifecycleScope.launch {
            // The routing choice is computed inside withTimeIn(500). The when below acts on it,
            // and its else branch does nothing.
            val nextStep = withTimeIn(500) {
                // If the input method is not chosen or not in use, a false isShowPolicy leads to
                // Guide. Otherwise both paths check in the order ConfigServer, Guardian, Login,
                // Main. Example: input chosen and used, server set, SN cached, logged out gives
                // Login.
                if (!checkInputChosen(this@SplashActivity) || !checkUseInput(this@SplashActivity)) {
                    if (commonPreference.isShowPolicy) {
                        if (commonPreference.isTguardPrivate && commonPreference.customBusinessServer.isNullOrEmpty()) {
                            NextStep.ConfigServer
                        } else if (viewModel.getCachedSN().isNullOrEmpty()) {
                            NextStep.Guardian
                        } else if (!commonPreference.isLogin) {
                            NextStep.Login
                        } else {
                            NextStep.Main
                        }
                    } else {
                        NextStep.Guide
                    }
                } else if (commonPreference.isTguardPrivate && commonPreference.customBusinessServer.isNullOrEmpty()) {
                    NextStep.ConfigServer
                } else if (viewModel.getCachedSN().isNullOrEmpty()) {
                    NextStep.Guardian
                } else if (!commonPreference.isLogin) {
                    NextStep.Login
                } else {
                    NextStep.Main
                }
            }
            // When an upgrade is pending, isFirstJump is reset and the activity is not finished,
            // so a later appUpgradeDismiss call can run jump again.
            if (appUpgradeObserver.isHasAppUpgrade()) {
                isFirstJump = true
                return@launch
            }
            // Both flags are set to true only when both are false; if either is already true,
            // neither changes.
            if (!commonPreference.isShowPolicy && !commonPreference.isAgreePolicy) {//首次登录赋默认值
                commonPreference.isShowPolicy = true
                commonPreference.isAgreePolicy = true
            }
            when (nextStep) {
                NextStep.PolicyGuide -> {
                    val context: Context = this@SplashActivity
                    val intent = Intent()
                    intent.setClass(context, PolicyGuideActivity::class.java)
                    if (context !is Activity) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                }
                NextStep.Guide -> {
                    val context: Context = this@SplashActivity
                    val intent = Intent()
                    intent.setClass(context, GuideActivity::class.java)
                    if (context !is Activity) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                }
                NextStep.Login -> {//跳转登录
                    (toRoute("/user/default") as IUserProvider?)?.toLogin(this@SplashActivity)
                }
                NextStep.Guardian -> {
                    // 发生了序列号变更，或者Guardian不可用
                    DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                    toRoute("/guardian/guardianActivity")
                }
                NextStep.ConfigServer -> {
                    withRoute("/config/ConfigureServerActivity")
                        .withString("mavericks:arg", "configureServerFragment")
                        .navigation()
                }
                NextStep.Main -> {
                    (toRoute("/app/default") as IAppProvider?)?.startMain(this@SplashActivity)
                }
                else -> {

                }
            }
            // Reached after every step, including the empty else branch, so the splash screen
            // closes once a route has been started.
            finish()
        }
    }

    /**
     * These overrides return false for this screen. The lock check is still read through
     * super.needCheckSecurityLock in checkStatus and appUpgradeDismiss.
     */
    override fun appUpgradeEnabled() = false

    override fun needCheckSecurityLock() = false

    override fun watchNetworkEnabled() = false

    override fun waterMarkEnabled() = false

    /**
     * Registered as a field initializer, so it exists before the activity starts. A true result
     * goes on to jump; false closes the splash.
     */
    private val checkSecurityLockLauncher = registerForActivityResult(CheckSecurityLockContract()) {
        if (it) jump()
        else finish()
    }
    /**
     * Starts true so the first appUpgradeDismiss call goes through; jump sets it back to true when
     * an upgrade is pending.
     */
    private var isFirstJump = true
    /**
     * Called by both the delayed coroutine and AppUpgradeObserver. Clearing isFirstJump first
     * turns any second call into a no-op until jump resets it.
     */
    private val appUpgradeDismiss = {
        if (isFirstJump) {
            isFirstJump = false
            if (!commonPreference.isLogin) {//未登录
                jump()
            } else if (super.needCheckSecurityLock()) {//需要校验锁屏密码
                checkSecurityLockLauncher.launch(Unit)
            } else {
                jump()
            }
        }
    }
    /**
     * Lazy; first touched in checkStatus, where it is added as a lifecycle observer.
     */
    private val appUpgradeObserver by lazy {
        AppUpgradeObserver(this, appUpgradeDismiss)
    }

    fun showDialog(
    ) {

        ProtocolDeclarationDialog(this, {
            // commit writes synchronously, so the flag is stored before checkStatus starts setup.
            mSharedPreferences.edit().putBoolean("isFirst", false).commit()
            checkStatus()
        }, {
            // Declining ends the process and leaves isFirst true, so the dialog appears again on
            // the next launch.
            ProcessUtils.killProcess()
        }).show()
    }

    fun initModules() {
        App.instance.initUserComponent()
    }

}
