/*
 * Hosts the login screens: onCreate and onNewIntent map the intent's login_type extra to a
 * destination in the navigation_user graph and pass the intent extras on as that destination's
 * arguments, finishing the activity when no case matches. For phone, phone-password and email
 * logins, onCreate then collects upgrade info. Each value either hands off to a routed upgrade
 * dialog or falls through to quickLogin. quickLogin shows loading and, on success, opens
 * QuickLoginLoadingActivity with the token and the current extras. onPause cancels that
 * collection, and onDestroy closes the quick login page and resets its SDK availability.
 */
package com.renvitro.ime.user.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ActivityLoginBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginActivity : BaseViewInitActivity<ActivityLoginBinding>() {

    /**
     * Set from the "finish" extra; when true the activity closes before any navigation setup.
     */
    private var initFinish = false

    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFinish = intent.getBooleanExtra("finish", false)
        if (initFinish) {
            finish()
            return
        }
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = host.navController
        val navInflater: NavInflater = navController.navInflater
        val graph: NavGraph = navInflater.inflate(R.navigation.navigation_user)
        // With null extras the when gets null and takes the else branch; with extras but no
        // login_type key, getInt yields 0 and matches whichever LoginType has ordinal 0.
        val startId = when (intent.extras?.getInt("login_type")) {
            LoginType.PHONE.ordinal -> R.id.loginPhoneFragment
            LoginType.PHONE_PASSWORD.ordinal -> {
                // Written into the intent before setGraph below reads intent.extras, so the start
                // fragment receives isPasswordMode as an argument.
                intent.putExtra("isPasswordMode", true)
                R.id.loginPhoneFragment
            }
            LoginType.PHONE_PRIVATE.ordinal -> R.id.loginPhonePrivateFragment
            LoginType.PHONE_PASSWORD_PRIVATE.ordinal -> {
                intent.putExtra("isPasswordMode", true)
                R.id.loginPhonePrivateFragment
            }
            LoginType.EMAIL.ordinal -> R.id.loginEmailFragment
            LoginType.INIT_PASSWORD.ordinal -> R.id.passwordInitFragment
            else -> {
                finish()
                return
            }
        }

        // The start destination must be set on the inflated graph before it is installed; setGraph
        // then hands the extras, including any isPasswordMode, to the start fragment.
        graph.setStartDestination(startId)
        navController.setGraph(graph, intent.extras)
        // Only PHONE, PHONE_PASSWORD and EMAIL trigger the upgrade check; the private phone types
        // and INIT_PASSWORD open their fragment without it.
        val type = intent.extras?.getInt("login_type")
        val phoneLoginType = type == LoginType.PHONE.ordinal || type == LoginType.PHONE_PASSWORD.ordinal
        val emailLoginType = type == LoginType.EMAIL.ordinal
        val supportType = phoneLoginType || emailLoginType
        if (supportType) {
            // 新版本检查
            checkAppUpgrade()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent, including the extras copied in
        // quickLogin, see the new request.
        setIntent(intent)
        // Unlike onCreate, PHONE_PRIVATE and PHONE_PASSWORD_PRIVATE are not matched here, so they
        // reach else and finish the activity.
        val id = when (intent?.extras?.getInt("login_type")) {
            LoginType.PHONE.ordinal -> R.id.loginPhoneFragment
            LoginType.PHONE_PASSWORD.ordinal -> {
                intent?.putExtra("isPasswordMode", true)
                R.id.loginPhoneFragment
            }
            LoginType.EMAIL.ordinal -> R.id.loginEmailFragment
            LoginType.INIT_PASSWORD.ordinal -> R.id.passwordInitFragment
            else -> {
                finish()
                return
            }
        }
        val controller = findNavController(R.id.nav_host)
        // Navigates on top of the existing back stack, passing the new extras as the destination's
        // arguments.
        controller.navigate(id, intent?.extras)
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Hides any loading shown by quickLogin and stops the upgrade collection started in
        // onCreate.
        dismissLoading()
        appUpgradeJob?.cancel()
        appUpgradeJob = null
    }

    override fun appUpgradeEnabled(): Boolean {
        return false
    }
    /**
     * Holds the coroutine started by checkAppUpgrade; null before it starts and after onPause
     * cancels it.
     */
    private var appUpgradeJob: Job? = null

    /**
     * 检测App新版本
     */
    private fun checkAppUpgrade() {
        appUpgradeJob = lifecycleScope.launch {
            // distinctUntilChanged drops repeats of an equal value, and collectLatest cancels the
            // block for an older value when a newer one arrives, so only the latest value is acted
            // on.
            appUpgradeInfoManager.upgradeInfo.distinctUntilChanged().collectLatest {
                // Any value that is not an UpgradeInfo, such as null, skips the dialog and goes
                // straight to quick login.
                if (it !is UpgradeInfo) {
                    quickLogin()
                    return@collectLatest
                }
                // A forced upgrade always shows the dialog; an alert only does so once the current
                // time reaches showUpdateTime. For example, now 900 and showUpdateTime 1000 give
                // -100, so quickLogin runs instead.
                if (it.isForceUpgrade || ((currentTimeMills - commonPreference.showUpdateTime) >= 0 && it.alert)) {
                    // Quick login is closed and reset before the dialog is requested; if toRoute
                    // returns null, neither the dialog nor quick login follows.
                    QuickLoginHelper.closeQuickLoginPage()
                    QuickLoginHelper.resetSdkAvailable()
                    toRoute<IAppProvider>("/app/default")?.tryShowUpgradeDialog(this@LoginActivity, it)
                } else {
                    quickLogin()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        QuickLoginHelper.closeQuickLoginPage()
        QuickLoginHelper.resetSdkAvailable()
    }

    /**
     * 一键登录，尝试
     */
    fun quickLogin() {
        // With isTguardPrivate set, returns before showing loading, so no quick login is
        // attempted.
        if (commonPreference.isTguardPrivate) {
            return
        }
        showLoading()
        // The three callbacks handle success with a token, failure, and cancel in that order; each
        // one dismisses the loading shown above.
        QuickLoginHelper.login(
            {
                Timber.d("quick login success")
                dismissLoading()
                QuickLoginHelper.clearPreLoginInfo()
                val context: Context = this@LoginActivity
                val loadingIntent = Intent()
                loadingIntent.setClass(context, QuickLoginLoadingActivity::class.java)
                if (context !is Activity) {
                    loadingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                loadingIntent.putExtra("quickLoginToken", it)
                // Copies the extras of the current intent, as updated by onNewIntent, so the
                // loading activity gets the same launch extras as this one.
                loadingIntent.putExtras(this@LoginActivity.intent)
                loadingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(loadingIntent)
            },
            {
                Timber.d("quick login fail")
                // 一键登录拉起登录页失败 or 关闭
                dismissLoading()
                // Failure also clears pre-login info and resets SDK availability, which the cancel
                // callback leaves unchanged.
                QuickLoginHelper.clearPreLoginInfo()
                QuickLoginHelper.resetSdkAvailable()
            },
            {
                Timber.d("quick login cancel")
                dismissLoading()
            }
        )
    }
}
