/*
 * Hosts the team invitation scan flow in a navigation host fragment and passes the launching
 * intent's extras on as the graph's arguments. When the enter transition ends, it looks for child
 * fragments whose class name matches a fixed string and calls their onEnterAnimationComplete
 * through reflection. It also turns off the watermark and draws under the system bars with dark
 * status bar icons.
 */
package com.renvitro.ime.main.team

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamInvitationScanBinding
import com.gyf.immersionbar.ImmersionBar

class ScanActivity : BaseViewInitActivity<ActivityTeamInvitationScanBinding>() {
    companion object {
        private const val CLASS_NAME_SCAN_FRAGMENT = "com.renvitro.ime.deploy.ScanFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Passing intent.extras here makes the caller's extras available as the start
            // destination's arguments.
            navHostFragment.navController.setGraph(R.navigation.navigation_team_invitation_scan, intent.extras)
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        val fragments = binding.navHostFragment.getFragment<Fragment>().let {
            it as NavHostFragment
        }.childFragmentManager.fragments
        // Matching is by qualified name string: if no fragment matches, nothing is called. A match
        // whose class lacks a public no-argument onEnterAnimationComplete would throw at
        // getMethod.
        fragments.filter {
            it::class.qualifiedName == CLASS_NAME_SCAN_FRAGMENT
        }.forEach {
            // ScanFragment is not referenced directly here, so its onEnterAnimationComplete() is called by reflection.
            val scanFragmentClass = Class.forName(CLASS_NAME_SCAN_FRAGMENT)
            scanFragmentClass.getMethod("onEnterAnimationComplete").invoke(it)
        }
    }

    /**
     * Opts this screen out of the base class's watermark.
     */
    override fun waterMarkEnabled(): Boolean = false

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
    }
}
