/*
 * Holds the header's login, profile, VIP and team data, and defaults to a logged-out empty value.
 * Only isFeatureExpand is var, so it can change in place.
 */
package com.renvitro.ime.main.mine

import com.renvitro.ime.data.team.entity.Team

data class MineHeaderState(
    val isLogin: Boolean = false,
    val nickname: String? = null,
    val portraitUrl: String? = null,
    val isVip: Boolean = false,
    val vipExpiration: Long = 0L,
    val team: Team? = null,
    val isTeamOwner: Boolean = false,
    var isFeatureExpand: Boolean = false
)
