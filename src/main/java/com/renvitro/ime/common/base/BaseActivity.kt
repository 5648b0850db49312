/*
 * Base activity that subclasses extend for shared window behaviour. It sets FLAG_SECURE and a
 * watermark from the login, IME-mode, screenshot and selfie preference flows, styles the status
 * and navigation bars, and can watch connectivity. onCreate posts initImmersionBar, calls init(),
 * then adds the upgrade observer and the network watcher if their hooks return true. The
 * no-network path and the failed-ping path share one tip view in the decor view; a successful ping
 * or a tap removes it. Subclasses adjust all of this by overriding the *Enabled hooks and
 * navigationColor.
 */
package com.renvitro.ime.common.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.MavericksView
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.utils.ConnectionManager
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.NetworkUtils
import com.renvitro.ime.common.utils.WatermarkUtils
import com.renvitro.ime.common.utils.observer.AppUpgradeObserver
import com.renvitro.ime.common.view.LoadingDialog
import com.renvitro.ime.common.view.NetworkTipView
import com.renvitro.ime.data.config.remote.ConfigRemoteDataSource
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.lock.ISecurityLock
import com.renvitro.ime.datasource.lock.SecurityLockManager
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.persistent.map.ImeMode
import com.gyf.immersionbar.ImmersionBar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

open class BaseActivity : AppCompatActivity(), ISecurityLock, MavericksView, KoinComponent {

    /**
     * When set, onBackPressed calls this instead of the default back handling; invoke returns
     * Unit, so super runs only when this is null.
     */
    var onPressBackListener: (() -> Unit)? = null

    val commonPreference: CommonMutablePreference by lazy { DataSourceManager.dataSourceComponent.commonMutablePreference }
    private val userPreference: UserMutablePreference by lazy { DataSourceManager.userComponent.userMutablePreference }

    /**
     * Created and registered as a lifecycle observer on first access. onResume always touches it,
     * so it is registered by the time the activity resumes.
     */
    private val connectionManager: ConnectionManager by lazy {
        ConnectionManager(this).also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Tapping the tip opens Wi-Fi settings and detaches the view; the next no-network event or
     * failed ping adds it back.
     */
    private val networkTipView: NetworkTipView by lazy {
        NetworkTipView(this).apply {
            setOnClickListener {
                NetworkUtils.gotoWifiSetting(this@BaseActivity)
                val decorView = window.decorView as FrameLayout
                decorView.removeView(networkTipView)
            }
        }
    }

    /**
     * Read from DataSourceManager on every access rather than cached.
     */
    private val configRemoteDataSource: ConfigRemoteDataSource
        get() = DataSourceManager.dataSourceComponent.configRemoteDataSource

    override fun invalidate() {}

    var isDark = false

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog().get(this) }

    /**
     * Each access builds a new scope from the lifecycle scope plus a Koin-provided exception
     * handler. As a member it wins over the androidx lifecycleScope extension inside subclasses.
     */
    protected val lifecycleScope: CoroutineScope
        get() = lifecycle.coroutineScope + get<CoroutineExceptionHandler>()

    protected open fun navigationColor() = R.color.bg_color_new

    /**
     * True only when logged in, a PIN is set, the enter-app lock scenario is on, and the check
     * period has passed since the last successful unlock.
     */
    override fun needCheckSecurityLock(): Boolean {
        if (!commonPreference.isLogin) return false
        if (userPreference.pinLockKey.isEmpty()) return false
        if (!userPreference.securityLockScenarioEnterApp) return false
        return isExceedAppCheckPeriod()
    }

    /**
     * The comparison is strict: an elapsed time exactly equal to PIN_LOCK_APP_CHECK_PERIOD does
     * not yet require a check.
     */
    private fun isExceedAppCheckPeriod(): Boolean {
        val result = (getCurrentTimeMills() - userPreference.securityLockAppLastSuccessTime) >
                SecurityLockManager.PIN_LOCK_APP_CHECK_PERIOD
        Timber.i("isExceedAppCheckPeriod: $result ${userPreference.securityLockAppLastSuccessTime}")
        return result
    }

    /**
     * The default message is resolved when the call is made, so it follows the current locale.
     */
    fun showLoading(msg: String = getString(R.string.loading)) {
        loadingDialog.show(msg)
    }

    fun dismissLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Overrides must call super, because this starts both preference collectors. They run in
     * lifecycleScope and stop when the activity is destroyed.
     */
    @CallSuper
    open fun init() {
        // FLAG_SECURE is wanted only when all three values hold. distinctUntilChanged stops
        // repeated emissions of the same result from setting or clearing the flag again.
        combine(
            commonPreference.isLoginFlow,
            commonPreference.imeModeFlow,
            commonPreference.noScreenshotFlow
        ) { isLogin, imeMode, noScreenShot ->
            isLogin && imeMode == ImeMode.ENCRYPT_MODE && noScreenShot
        }
            .distinctUntilChanged()
            .onEach { needSet ->
                if (needSet) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            .launchIn(lifecycleScope)

        // Any emission from the three flows redraws or clears the watermark. There is no distinct
        // filter, so identical values still reapply it.
        combine(
            commonPreference.isLoginFlow,
            commonPreference.imeModeFlow,
            userPreference.selfieFlow
        ) { isLogin, imeMode, selfie ->
            setWatermark(isLogin, imeMode, selfie)
        }.launchIn(lifecycleScope)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Posting runs this after the current main-thread work, which lets a subclass's
        // setContentView finish so the title_bar lookup can find its view.
        mainHandler.post {
            initImmersionBar()
        }
        // Runs inside super.onCreate, so a subclass's code placed after its super.onCreate call
        // runs after init.
        init()

        if (appUpgradeEnabled()) {
            lifecycle.addObserver(AppUpgradeObserver(this))
        }
        if (watchNetworkEnabled()) {
            // repeatOnLifecycle restarts collection on each start and cancels it below STARTED. A
            // ping loop still running stops when the activity leaves the foreground.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A state must stay unchanged for 2000 ms before it is handled. collectLatest
                    // cancels an ongoing ping loop when a newer state arrives.
                    connectionManager.networkStateFlow.debounce(2000).collectLatest { networkRet ->
                        Timber.d("networkStateFlow $networkRet")
                        if (!networkRet) {
                            mainHandler.post {
                                dealWithNoNetwork()
                            }
                        } else {
                            // retry the ping with a growing delay until it succeeds
                            var pingRet: Boolean
                            var times = 0
                            do {
                                Timber.d("start ping")
                                // A thrown exception counts as a failed ping, so the loop keeps
                                // retrying.
                                pingRet = kotlin.runCatching { configRemoteDataSource.ping() }
                                    .getOrElse { false }
                                dealWithPingResult(pingRet)
                                if (!pingRet)
                                    // Post-increment gives delays of 2000, 2500, 3000 ms and so
                                    // on. The loop ends only on success or cancellation.
                                    delay(2000 + 500L * times++)
                            } while (!pingRet)
                        }
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Also forces the lazy connectionManager to be created and registered.
        connectionManager.onResume()
    }

    /**
     * One-shot version of the watermark collector in init, using the current preference values.
     */
    fun initWatermark() {
        lifecycleScope.launch {
            val isLogin = commonPreference.isLogin
            val imeMode = commonPreference.imeMode
            val selfie = userPreference.getSelfie()
            setWatermark(isLogin, imeMode, selfie)
        }
    }

    private fun setWatermark(
        isLogin: Boolean,
        imeMode: ImeMode,
        selfie: Selfie?,
    ) {
        val decorView = window.decorView as FrameLayout
        // The label is chosen in order: the last four characters of the phone (for example
        // "13800001234" gives "1234"), the part of the email before '@' ("user@host" gives
        // "user"), or the nickname alone.
        if (isLogin && imeMode == ImeMode.ENCRYPT_MODE && waterMarkEnabled() && selfie != null) {
            val phone = selfie.phone
            if (phone.isNotEmpty()) {
                val suffixPhone = phone.takeLast(4)
                val str = WatermarkUtils.getFormattedWatermarkStr(selfie.nickname, suffixPhone)
                WatermarkUtils.setWatermark(str, decorView)
            } else {
                val email = selfie.email
                if (email.isNotEmpty()) {
                    val str = WatermarkUtils.getFormattedWatermarkStr(
                        selfie.nickname,
                        email.substringBefore('@')
                    )
                    WatermarkUtils.setWatermark(str, decorView)
                } else {
                    WatermarkUtils.setWatermark(selfie.nickname, decorView)
                }
            }
        } else {
            // Every other case, including a null selfie or waterMarkEnabled() returning false,
            // removes any existing watermark.
            WatermarkUtils.clearWatermark(decorView)
        }
    }

    fun clearWatermark() {
        val decorView = window.decorView as FrameLayout
        WatermarkUtils.clearWatermark(decorView)
    }

    @CallSuper
    open fun initImmersionBar() {
        if (!immersionBarEnabled()) return
        // Uses the title_bar background colour only if it is a ColorDrawable. A missing view or
        // another drawable type falls back to a white bar with dark icons.
        val drawable =
            findViewById<View>(R.id.title_bar)?.background as? ColorDrawable
        drawable?.let { colorDrawable ->
            val color = colorDrawable.color
            // This is a local value; the isDark property is not changed here. A background with
            // luminance below 0.5 gets light status-bar icons.
            val isDark = ColorUtils.calculateLuminance(color) < 0.5
            // The mask drops the alpha channel, so 0xFF3366CC is formatted as "#3366CC".
            val colorStr = String.format(Locale.CHINA, "#%06X", (0xFFFFFF and color))
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(colorStr)
                .statusBarDarkFont(!isDark)
                .navigationBarColor(navigationColor())
                .init()
        } ?: ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(navigationColor())
            .init()
    }

    protected fun registerCommonNetState(
        viewModel: BaseViewModel,
        lifeOwner: LifecycleOwner = this,
        loading: (() -> Unit)? = null,
        success: (() -> Unit)? = null,
        fail: ((DataState.FailState) -> Unit)? = null,
        error: ((DataState.ErrorState) -> Unit)? = null,
    ) {
        // Each callback that is supplied replaces the default for its state. A custom callback
        // does not dismiss the loading dialog by itself.
        lifeOwner.observe(viewModel.stateLiveData) {
            if (it is DataState.LoadingState) {
                if (loading != null) {
                    loading()
                } else {
                    showLoading()
                }
            } else if (it is DataState.SuccessState) {
                if (success != null) {
                    success()
                } else {
                    dismissLoading()
                }
            } else if (it is DataState.FailState) {
                if (fail != null) {
                    fail(it)
                } else {
                    dismissLoading()
                    // Failures whose code BaseCode marks as token-invalid close the dialog without
                    // a toast.
                    if (!BaseCode.tokenInvalid(it.code)) {
                        toast(it.msg)
                    }
                }
            } else if (it is DataState.ErrorState) {
                if (error != null) {
                    error(it)
                } else {
                    dismissLoading()
                    ExceptionHandler.handle(this, it.t)
                }
            }
        }
    }

    /**
     * check network if connect, if return false, return
     */
    fun checkNetwork(): Boolean {
        // Shows a toast as a side effect when offline, so callers can simply return on false.
        val networkAvailable = NetworkUtils.isNetworkAvailable(this)
        if (!networkAvailable) toast(getString(R.string.messages_toast_networkerror))
        return networkAvailable
    }

    /**
     * watch network state, show a tip view when there is no network or the server can't be reached
     */
    protected open fun watchNetworkEnabled(): Boolean = true

    /**
     * watch app upgrade
     */
    protected open fun appUpgradeEnabled(): Boolean = true

    /**
     * whether enable immersion bar
     */
    protected open fun immersionBarEnabled(): Boolean = true

    /**
     * whether enable watermark
     */
    protected open fun waterMarkEnabled(): Boolean = true

    override fun onBackPressed() {
        // Only a non-null listener suppresses the default behaviour.
        onPressBackListener?.invoke() ?: super.onBackPressed()
    }

    private fun dealWithNoNetwork() {
        val decorView = window.decorView as FrameLayout
        networkTipView.setMessage(
            R.string.settings_description_nonetworklink,
            ContextCompat.getDrawable(this, R.drawable.ic_no_network)
        )
        // The view is added only if it is not already a child, so repeated events update the
        // message without adding the same view twice.
        if (decorView.indexOfChild(networkTipView) == -1) {
            decorView.addView(networkTipView)
        }
    }

    private fun dealWithPingResult(isSuccess: Boolean) {
        val decorView = window.decorView as FrameLayout
        if (isSuccess) {
            // removeView does nothing if the tip is not attached, so repeated successes are
            // harmless.
            decorView.removeView(networkTipView)
        } else {
            networkTipView.setMessage(
                R.string.settings_description_nointernet,
                ContextCompat.getDrawable(this, R.drawable.ic_network_error)
            )
            if (decorView.indexOfChild(networkTipView) == -1) {
                decorView.addView(networkTipView)
            }
        }
    }
}
