/*
 * Opens the shared group navigation graph at the group-detail destination instead of the graph's
 * default start, and passes the launch intent's extras as that destination's arguments.
 */
package com.renvitro.ime.group

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.renvitro.ime.group.databinding.ActivityGroupHostBinding

class GroupDetailActivity : BaseGroupActivity<ActivityGroupHostBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.group_nav_graph)
        // This is the only line that differs from the member-editing host activity.
        graph.setStartDestination(R.id.groupDetailFragment)
        navController.setGraph(graph, intent.extras)
    }

    /**
     * Returns false to the base class's immersion bar hook for this screen.
     */
    override fun immersionBarEnabled(): Boolean {
        return false
    }
}
