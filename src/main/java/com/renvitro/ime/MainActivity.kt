/*
 * Hosts MainFragment and turns MainActivityViewModel's login, float-window permission and
 * background-popup permission jobs, plus its login-expiry flow, into on-screen actions and
 * dialogs. onCreate may reset the login job, attaches the fragment on first creation only, then
 * registers every job observer in observeDialogChain before the pay, evaluation-count and
 * incoming-call checks run. The expiry dialog and its showing flag live across events: the flag is
 * set when an expiry event arrives and cleared when the dialog is dismissed or no foreground
 * activity exists.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.common.utils.AppEvaluateUtil
import com.renvitro.ime.common.utils.EvaluateEvent
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.utils.observer.AppUpgradeObserver
import com.renvitro.ime.common.utils.permission.StartFromBackPermissionUtils
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.showGuidePermissionDialog
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.databinding.MainActivityBinding
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.MainActivityViewModel
import com.renvitro.ime.main.MainFragment
import com.renvitro.ime.setting.dialog.KeepAliveDialog
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent

class MainActivity : BaseViewInitActivity<MainActivityBinding>() {
    /**
     * Created on first access through the Koin factory, keyed by the view model's class name, with
     * the application cast to a KoinScopeComponent.
     */
    private val viewModel: MainActivityViewModel by lifecycleAwareLazy(this) {
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            MainActivityViewModel::class.java.name,
            this,
            MainActivityViewModel::class,
            EmptyMavericksState::class
        )
    }
    /**
     * Kept between expiry events and rebuilt only when its context is not the current foreground
     * activity.
     */
    private var expiredDialog: CommonDialog? = null
    private var expiredDialogShowing = false

    /**
     * Built on first use with no synchronization.
     */
    private val keepAliveDialog: KeepAliveDialog by lazy(LazyThreadSafetyMode.NONE) {
        KeepAliveDialog(this)
    }

    override fun immersionBarEnabled(): Boolean = false

    override fun appUpgradeEnabled(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra defaults to false, so only callers that set it reset loginJob, and the reset
        // happens before observeDialogChain attaches its observer.
        if (intent.getBooleanExtra(MainParam.RESET_AUTO_LOGIN, false)) {
            viewModel.loginJob.reset()
        }
        // After recreation the fragment manager restores MainFragment itself, so replacing it
        // again would add a second instance; commitNow applies the change synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainFragment())
                .commitNow()
        }
        observeDialogChain()
        checkGooglePay()
        checkAppEvaluateDialog()
        viewModel.checkIncomingCall()

    }

    private fun checkGooglePay(){
        viewModel.checkGooglePay();
    }

    private fun checkAppEvaluateDialog() {
        lifecycleScope.launch {
            // whenStarted suspends until the lifecycle reaches STARTED, so the entry is counted
            // once per onCreate and only once the screen is started.
            whenStarted { AppEvaluateUtil.addCount(EvaluateEvent.ENTER_APP) }
        }
    }

    private fun observeDialogChain() {
        // Registered only if logged in at creation; the callback checks again because the user may
        // have logged out by the time it fires.
        if (commonPreference.isLogin) {
            lifecycle.addObserver(AppUpgradeObserver(this){
                if (!commonPreference.isLogin) return@AppUpgradeObserver
                viewModel.checkDialogChain()
            })
        }
        viewModel.loginExpireFlow.onEach {
            // A blank or whitespace-only stored reason falls back to the generic timeout text.
            val msg = commonPreference.logoutReason.ifBlank {
                getString(R.string.login_description_logintimeout)
            }
            expiredDialogShowing = true
            // Runs inside lifecycleScope, so destroying the activity during the 500 ms wait
            // cancels the dialog.
            delay(500)
            showExpireDialog(msg)
        }.launchIn(lifecycleScope)

        // Auto-login starts only when the job reports an ok state; other states are ignored.
        viewModel.loginJob.observerState(lifecycleScope) { _, isOk ->
            if (isOk) {
                autoLogin()
            }
        }
        viewModel.floatPermissionJob.observerState(lifecycleScope) { job, _ ->
            FloatWindowManager.applyPermission(this@MainActivity, true){
                if(it == 1){
                    job.doNext()
                } else {
                    job.isComplete = true
                }
            }
        }
        // Confirm opens the system permission settings and, 100 ms later, launches the guide
        // activity; cancel advances the chain. Both handlers return true.
        viewModel.backgroundPermissionJob.observerState(lifecycleScope) { job, _ ->
            this@MainActivity.showGuidePermissionDialog(
                permissionDrawable = R.drawable.ic_logo,
                permissionTip = R.string.settings_button_backgroundpopups,
                permissionDesc = R.string.settings_text_imagetextbackgroundpopups,
                confirmText = getString(R.string.settings_button_backgroundpopupsopennow),
                cancelText = getString(R.string.settings_text_backgroundpopupscancel),
                onConfirm = {
                    StartFromBackPermissionUtils.gotoPermission(this@MainActivity)
                    mainHandler.postDelayed({
                        Intent().also {
                            it.setClass(
                                this@MainActivity,
                                OpenStartFromBackGuideActivity::class.java
                            )
                            if (!(this@MainActivity is Activity)) {
                                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            startActivity(it)
                        }
                    }, 100)
                    true
                },
                onCancel = {
                    job.doNext()
                    true
                }
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // After the user has logged in again, a stale expiry dialog is dismissed on return.
        if (commonPreference.isLogin) {
            expiredDialog?.let { dialog ->
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun autoLogin() {
        // Without policy agreement, login happens only if the last refusal is older than 7 days.
        // Example: a refusal 8 days ago gives 691,200,000 ms, which exceeds 604,800,000, so both
        // policy flags are set and login runs; otherwise the method returns without logging in.
        if (!commonPreference.isAgreePolicy) {
            // 上次拒绝隐私政策的时间超过7天，自动同意隐私政策并登录
            val distance = getCurrentTimeMills() - commonPreference.lastDisagreePolicyTime
            if (distance > 7.days.inWholeMilliseconds) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
                toRoute<IUserProvider>("/user/default")?.toLogin(this)
            }
            return
        }
        toRoute<IUserProvider>("/user/default")?.toLogin(this)
    }

    private fun showExpireDialog(msg : String) {
        // The dialog is attached to whichever activity is in front, which may not be this one.
        val activity = ActivityContainer.getInstance().currActivity
        if (activity == null) {
            expiredDialogShowing = false
            return
        }
        if (null == expiredDialog || expiredDialog?.context != activity) {
            // The old dismiss listener is cleared first, so dismissing the stale dialog does not
            // reset the showing flag.
            expiredDialog?.setOnDismissListener {}
            expiredDialog?.dismiss()
            expiredDialog = CommonDialog(activity)
                .setResId(R.layout.dialog_expired) { block, dialog ->
                    block.findViewById<TextView>(R.id.resetTv).setText(msg)
                    block.findViewById<TextView>(R.id.confirmTv).singleClick {
                        toRoute<IAppProvider>("/app/default")?.startMain(
                            this@MainActivity,
                            true
                        )
                        dialog.dismiss()
                    }
                }
                .setOnDismissListener {
                    expiredDialogShowing = false
                }
                .setCancelable(false)
                .setOutSideCancelable(false)
        }
        // Showing only when the dialog is hidden keeps repeated events on one dialog; its message
        // text is set only when it is created.
        if (null != expiredDialog && expiredDialog?.isShowing() == false) {
            expiredDialog?.show()
        }
    }

    //保活引导弹窗判断
    private fun showKeepAliveDialog(keepAliveItems: List<KeepAliveItem>) {
        // Shown only if at least one item is unfinished; an empty list shows nothing.
        if(keepAliveItems.any { !it.finish}){
            keepAliveDialog.show(keepAliveItems)
        }
    }
}
