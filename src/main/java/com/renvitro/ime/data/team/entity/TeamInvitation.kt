/*
 * Team invitation joined with its full team; the inviter is set after construction and otherwise
 * stays null.
 */
package com.renvitro.ime.data.team.entity

data class TeamInvitation(
    val id: Long,
    val inviteTime: Long,
    val expiration: Long,
    val isRead: Boolean,
    val teamId: Long,
    val team: Team
) {

    var inviter: TeamMember? = null
}
