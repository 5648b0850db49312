/*
 * Opens the team admin navigation graph by giving its id to BaseNavHostActivity.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.main.R

class TeamAdminActivity : BaseNavHostActivity() {

    override val navGraphId: Int get() = R.navigation.nav_team_admin
}
