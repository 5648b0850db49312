/*
 * Activity base that finds the NavHostFragment in its layout and loads the graph given by
 * navGraphId. The launching intent's extras become the start destination's arguments, and
 * immersion-bar setup is turned off.
 */
package com.renvitro.ime.common.base

import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.ActivityBaseNavhostBinding

/**
 * Base NavHostActivity
 */
abstract class BaseNavHostActivity : BaseViewInitActivity<ActivityBaseNavhostBinding>() {


    @get:NavigationRes
    abstract val navGraphId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if no fragment with id nav_host exists once super.onCreate returns, or
        // if that fragment is not a NavHostFragment.
        with(supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment) {
            navController.setGraph(navGraphId, intent.extras)
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }


}
