/*
 * Hosts the pending-member screens by supplying the navigation graph that BaseNavHostActivity
 * loads.
 */
package com.renvitro.ime.team

import com.renvitro.ime.common.base.BaseNavHostActivity

class TeamPendingMemberActivity : BaseNavHostActivity() {
    override val navGraphId: Int
        get() = R.navigation.nav_team_pending_member
}
