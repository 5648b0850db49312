/*
 * Hosts the security-lock settings graph and chooses its first screen based on whether a PIN is
 * stored.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.databinding.ActivityBaseNavhostBinding
import com.renvitro.ime.datasource.di.DataSourceManager

class SecurityLockSettingActivity : BaseViewInitActivity<ActivityBaseNavhostBinding>() {
    override fun waterMarkEnabled(): Boolean {
        return false
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    private val userPreference = DataSourceManager.userComponent.userPreference
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph =
            navController.navInflater.inflate(R.navigation.navigation_security_lock_setting)
        // A non-empty pinLockKey opens the settings list. An empty one opens the starter screen,
        // which begins enabling the lock.
        navGraph.setStartDestination(
            if (userPreference.pinLockKey.isNotEmpty())
                R.id.securityLockSettingFragment
            else R.id.securityLockStarterFragment
        )
        // The start destination is set before the graph is attached, because setting the graph
        // makes the controller navigate to that destination.
        navController.graph = navGraph
    }
}
