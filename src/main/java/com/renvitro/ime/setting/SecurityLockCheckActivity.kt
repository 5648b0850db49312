/*
 * Runs the security-lock check flow in a navigation host. getIntent packs an Action into the
 * launching intent as its ordinal. onCreate turns that ordinal back into an Action, uses it to
 * pick the first screen, and passes a CheckAction to the graph as start arguments. The stored
 * action then decides what a back press does.
 */
package com.renvitro.ime.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.databinding.ActivityBaseNavhostBinding

class SecurityLockCheckActivity : BaseViewInitActivity<ActivityBaseNavhostBinding>() {
    override fun waterMarkEnabled(): Boolean {
        return false
    }

    override fun needCheckSecurityLock(): Boolean {
        return false
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    private lateinit var navController: NavController

    private lateinit var action: Action

    companion object {
        private const val KEY_ACTION = "action"

        /**
         * Callers that are not an Activity, such as a service, must add FLAG_ACTIVITY_NEW_TASK
         * before startActivity will accept the intent.
         */
        fun getIntent(context: Context, action: Action): Intent {
            return Intent().apply {
                setClass(context, SecurityLockCheckActivity::class.java)
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra(KEY_ACTION, action.ordinal)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, the action falls back to Normal. The ordinal indexes
        // Action.values(), so the writer and the reader must use the same constant order. Example:
        // ForResult starts at pinLockCheckFragment in CheckFromSplash mode.
        action = Action.values()[intent.getIntExtra(KEY_ACTION, Action.Normal.ordinal)]
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph =
            navController.navInflater.inflate(R.navigation.navigation_security_lock_check)
        navGraph.setStartDestination(
            when (action) {
                Action.Normal, Action.ForResult -> R.id.pinLockCheckFragment
                Action.ForgetPassword -> R.id.securityLockForgetPasswordFragment
            }
        )
        val checkAction = when (action) {
            Action.Normal, Action.ForgetPassword -> CheckAction.CheckNormal
            Action.ForResult -> CheckAction.CheckFromSplash
        }
        navController.setGraph(navGraph, PinLockCheckFragmentArgs(checkAction).toBundle())
    }

    override fun onBackPressed() {
        if (action == Action.ForResult) {
            super.onBackPressed()
        } else {
            // navigateUp returns false at the graph root. The task is then sent to the background
            // instead of finishing this activity.
            if (!navController.navigateUp()) {
                moveTaskToBack(true)
            }
        }
    }
}
