/*
 * Hosts the team invite navigation graph in a nav-host activity, with the immersion bar turned
 * off.
 */
package com.renvitro.ime.team

import com.renvitro.ime.common.base.BaseNavHostActivity

class TeamInviteActivity : BaseNavHostActivity() {

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override val navGraphId: Int
        get() = R.navigation.nav_team_invite

}
