/*
 * Hosts the team transfer screens by giving the base navigation host its graph.
 */
package com.renvitro.ime.team.manage

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.team.R

class TeamTransferActivity : BaseNavHostActivity() {
    override val navGraphId: Int get() = R.navigation.nav_team_transfer
}
