/*
 * Opens the shared group navigation graph at the member-editing destination instead of the graph's
 * default start, and passes the launch intent's extras as that destination's arguments.
 */
package com.renvitro.ime.group

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.renvitro.ime.group.databinding.ActivityGroupHostBinding

class CreateGroupActivity : BaseGroupActivity<ActivityGroupHostBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.group_nav_graph)
        // The start destination must be changed before setGraph, because the graph's start is
        // fixed once the controller attaches it.
        graph.setStartDestination(R.id.editGroupMemberFragment)
        // Null extras give the start destination no arguments.
        navController.setGraph(graph, intent.extras)
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }
}
