/*
 * Holds a device's display state, deriving online, activation and team-binding flags from the raw
 * status, owner and team fields.
 */
package com.renvitro.ime.deploy.state

import com.renvitro.ime.datasource.network.entity.response.Owner
import com.renvitro.ime.datasource.network.entity.response.TeamInfo

data class DeviceState(
    val name: String,
    val status: Int,
    val memberCapacity: Int,
    val validPeriod: Int,
    val owner: Owner?,
    val teamInfo: TeamInfo?,
    val isOwner: Boolean,
) {
    /**
     * Any nonzero status, such as 1, counts as online.
     */
    val isOnline: Boolean = status != 0
    val isActivated: Boolean = owner != null
    val isBindTeam: Boolean = teamInfo != null
}
