/*
 * Hosts the device deployment flow. On create it sends a user who is not logged in to the login
 * route and closes. Otherwise it builds the deploy navigation graph, choosing the start screen by
 * whether the launching deep link carries a serial number. A Mavericks view model resolved through
 * Koin holds that serial and a loading flow, which the activity mirrors as a loading indicator.
 * Destination changes turn the watermark on or off, and the back key and the dialog helpers called
 * by child screens close the activity through a confirm button.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.DeepLinkUrl
import com.renvitro.ime.deploy.databinding.ActivityDeployBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class DeployActivity :
    BaseViewInitActivity<ActivityDeployBinding>(),
    NavController.OnDestinationChangedListener {
    // Mavericks view model resolved through the application's Koin scope
    private val viewModel: DeployViewModel by lifecycleAwareLazy(this) {
        // The cast requires the application to implement KoinScopeComponent, otherwise building
        // the view model throws a ClassCastException.
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            DeployViewModel::class.java.name,
            this,
            DeployViewModel::class,
            EmptyMavericksState::class,
        )
    }

    /**
     * Starts false and is rewritten on each destination change, just before initWatermark reads it
     * through waterMarkEnabled.
     */
    private var isWaterMarkEnabled: Boolean = false
    override fun waterMarkEnabled(): Boolean {
        return isWaterMarkEnabled
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The finish and return keep the rest of onCreate from running, so a logged-out user gets
        // no graph or listeners. If the route does not resolve to an IUserProvider, no login
        // screen opens but the activity still finishes.
        if (!viewModel.isLogin()) {
            (toRoute("/user/default") as IUserProvider?)?.toLogin(this)
            finish()
            return
        }

        // Null when the intent has no data URI. That case and a blank serial both fall back to the
        // scan start.
        val activateSN = intent.dataString?.let { DeepLinkUrl.getActivateSN(it) }
        with(binding) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.navigation_deploy)
            // Example: a deep link yielding a non-blank serial starts at start with viewModel.sn
            // preset, while a plain launch starts at scan.
            if (activateSN.isNullOrBlank()) {
                navGraph.setStartDestination(R.id.scan)
            } else {
                navGraph.setStartDestination(R.id.start)
                viewModel.sn = activateSN
            }
            // The start destination is set before the graph is assigned, because assigning the
            // graph navigates to it. Adding the listener afterwards still reports the current
            // destination, so the watermark is set for the first screen.
            navController.graph = navGraph
            navController.addOnDestinationChangedListener(this@DeployActivity)
        }

        // Collection runs in lifecycleScope and stops when the activity is destroyed.
        viewModel.loadingStatus
            .onEach { loading ->
                if (loading) showLoading()
                else dismissLoading()
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Example: on scan the watermark is off; on start or any other destination it is on.
        isWaterMarkEnabled = destination.id != R.id.scan
        initWatermark()
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        with(binding) {
            // Only the first child of the nav host is checked, and the call is forwarded only when
            // it is a ScanFragment.
            navHostFragment.getFragment<NavHostFragment>()
                .childFragmentManager
                .fragments.firstOrNull()
                ?.let { it as? ScanFragment }
                ?.onEnterAnimationComplete()
        }
    }

    override fun onBackPressed() {
        with(binding) {
            val fragments = navHostFragment.getFragment<NavHostFragment>()
                .childFragmentManager
                .fragments
            // While a DeployFragment is showing, back opens the quit confirmation instead of
            // popping, and the activity closes only if the user picks quit.
            if (fragments.firstOrNull() is DeployFragment) {
                showInDeployProcessDialog()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Also called by DeployFragment's close button, so both exits share one confirmation.
     */
    internal fun showInDeployProcessDialog() {
        showCommonDialogABTitle(
            getString(R.string.deploy_not_finished),
            getString(R.string.deploy_not_finished_alert),
            getString(R.string.quit_deploy),
            getString(R.string.cancel),
            { finish() },
        )
    }

    internal fun showDeviceActivatedDialog() {
        showCommonDialogA(
            getString(R.string.device_is_activated),
            getString(R.string.current_device_is_activated),
            getString(R.string.ok),
            { finish() },
        )
    }

    /**
     * The number is masked by PhoneNumberUtils.hidePhoneNumber before it is formatted into the
     * description.
     */
    internal fun showDeviceActivatedByOtherDialog(phone: String) {
        showCommonDialogA(
            getString(R.string.device_activated_by_others),
            getString(R.string.device_activated_by_others_desc, PhoneNumberUtils.hidePhoneNumber(phone)),
            getString(R.string.ok),
            { finish() },
        )
    }

    internal fun showDeviceNotFoundDialog() {
        showCommonDialogA(
            getString(R.string.cannot_find_device),
            getString(R.string.cannot_find_device_desc, "400-000-0000"),
            getString(R.string.ok),
            { finish() },
        )
    }

    /**
     * The transaction goes straight to supportFragmentManager, so the added fragment sits in the
     * nav host's container without being recorded in the NavController's back stack.
     */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.nav_host_fragment, fragment)
            .commit()
    }
}
