/*
 * Hosts the server-configuration navigation graph. It chooses the start screen from the
 * "mavericks:arg" string extra before attaching the graph, and the whole extras bundle becomes
 * that start screen's arguments.
 */
package com.renvitro.ime.user.config

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ActivityConfigureServerBinding

class ConfigureServerActivity : BaseViewInitActivity<ActivityConfigureServerBinding>() {

    companion object {
        private const val TAG = "ConfigureServerActivity"
        private const val CLASS_NAME_SCAN_FRAGMENT = "com.renvitro.ime.deploy.ScanFragment"
    }

    lateinit var mNavHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val controller: NavController = mNavHostFragment.navController
        // The graph is inflated by hand instead of being set from the layout, so that its start
        // destination can be changed before setGraph runs.
        val graph = controller.navInflater.inflate(R.navigation.navigation_configure_server)
        val startFragment = intent.extras?.getString("mavericks:arg")
        when (startFragment) {
            // A missing extra and an unrecognised name both fall back to configureServerFragment.
            null, "configureServerFragment" -> graph.setStartDestination(R.id.configureServerFragment)
            "serverAddressSavedFragment" -> graph.setStartDestination(R.id.serverAddressSavedFragment)
            "serverAddressAddFragment" -> graph.setStartDestination(R.id.serverAddressAddFragment)
            "serverAddressModifyFragment" -> graph.setStartDestination(R.id.serverAddressModifyFragment)
            else -> graph.setStartDestination(R.id.configureServerFragment)
        }
        // The start destination receives intent.extras as its arguments, including the selector
        // string itself.
        controller.setGraph(graph, intent.extras);
    }

}
