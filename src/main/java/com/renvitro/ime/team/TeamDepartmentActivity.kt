/*
 * Hosts the team department screens through the nav_team_department navigation graph.
 */
package com.renvitro.ime.team

import com.renvitro.ime.common.base.BaseNavHostActivity

class TeamDepartmentActivity : BaseNavHostActivity() {
    override val navGraphId: Int
        get() = R.navigation.nav_team_department
}
