/*
 * Hosts the guardian navigation graph and picks its first screen from a string extra before the
 * graph is set. onCreate inflates nav_guardian, maps the "mavericks:arg" launch value to a start
 * fragment, then gives the graph and the intent extras to the host's NavController. Fragments move
 * between screens through navigate, which uses the same stored host.
 */
package com.renvitro.ime.guardian

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.databinding.ActivityBaseNavhostBinding

class GuardianActivity : BaseViewInitActivity<ActivityBaseNavhostBinding>() {

    /**
     * Set in onCreate, so navigate can reach the controller. Before that it is null, and navigate
     * does nothing.
     */
    private var navHostFragment: NavHostFragment? = null

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-nullable, so it throws if no fragment with id nav_host exists in the
        // layout.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment?.navController
        val navGraph = navController?.navInflater?.inflate(R.navigation.nav_guardian)

        // pick the start destination from the launch argument
        val to = when (intent.extras?.getString("mavericks:arg")) {
            "loginFail" -> R.id.guardianLoginFailFragment
            "logout" -> R.id.guardianLogoutFragment
            "boundToOthers" -> R.id.guardianBoundToOthersFragment
            "verifySignFail" -> R.id.guardianVerifySignFailFragment
            "boundSuccess" -> R.id.guardianBoundSuccessFragment
            else -> R.id.guardianGuideFragment
        }
        // This must happen before setGraph, because setGraph opens the start destination at once.
        // For example, "logout" starts at guardianLogoutFragment, while a missing or unknown value
        // starts at guardianGuideFragment.
        navGraph?.setStartDestination(to)

        // intent.extras becomes the start destination's arguments, so the same bundle that chose
        // the screen is also passed to it.
        navHostFragment?.navController?.setGraph(navGraph!!, intent.extras)
    }

    /**
     * Does nothing if onCreate has not run yet. Otherwise it forwards to the NavController with
     * optional arguments and options.
     */
    fun navigate(@IdRes destinationId: Int, args: Bundle? = null,navOptions: NavOptions? = null) {
        navHostFragment?.navController?.navigate(destinationId, args,navOptions)
    }

    override fun waterMarkEnabled(): Boolean {
        return false
    }
}
