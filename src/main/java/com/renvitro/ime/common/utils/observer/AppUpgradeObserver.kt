/*
 * Decides whether to show an upgrade dialog by collecting the upgrade-info flow while the activity
 * is resumed, and calls onDismiss whenever nothing is shown or the dialog closes. A forced upgrade
 * is always passed on to the route provider, while an optional one also needs its alert flag and a
 * stored show time that is not in the future. The class must be added as a lifecycle observer so
 * that onCreate starts the collection. The upgradeInfo field is set while a dialog is requested
 * and cleared by the dialog's close callback, and isHasAppUpgrade reads it.
 */
package com.renvitro.ime.common.utils.observer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AppUpgradeObserver(
    private val activity: FragmentActivity,
    private val onDismiss: (() -> Unit)? = null
) : DefaultLifecycleObserver {
    /**
     * The route lookup runs once, without locking, so it should be read only from the main thread.
     * If the route resolves to null, no dialog is shown and isHasAppUpgrade depends only on
     * upgradeInfo.
     */
    private val appProvider: IAppProvider? by lazy(LazyThreadSafetyMode.NONE) { "/app/default".toRoute() }
    private val commonPreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference
    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    private var upgradeInfo: UpgradeInfo? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity.lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and starts again on the next
            // resume.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                appUpgradeInfoManager.upgradeInfo.distinctUntilChanged().collectLatest { info ->

                    val upgradeInfo = info as? UpgradeInfo

                    // A null value, or one of another type, counts as no upgrade, so the caller is
                    // told at once.
                    if (upgradeInfo == null) {
                        onDismiss?.invoke()
                        return@collectLatest
                    }

                    if (upgradeInfo.isForceUpgrade) {
                        // 强制更新，不判断时间
                    } else if (currentTimeMills - commonPreference.showUpdateTime < 0L || !upgradeInfo.alert) {
                        onDismiss?.invoke()
                        return@collectLatest
                    }

                    // Stored before the dialog is requested, so isHasAppUpgrade already reports
                    // true while it opens.
                    this@AppUpgradeObserver.upgradeInfo = upgradeInfo

                    appProvider?.tryShowUpgradeDialog(activity, upgradeInfo) {
                        this@AppUpgradeObserver.upgradeInfo = null
                        onDismiss?.invoke()
                    }
                }
            }
        }
    }

    fun isHasAppUpgrade() = (upgradeInfo != null || appProvider?.isShowingUpgradeDialog() == true)

    fun tryUpdateUpgradeInfo() {
        appUpgradeInfoManager.tryUpdateUpgradeInfo()
    }
}
