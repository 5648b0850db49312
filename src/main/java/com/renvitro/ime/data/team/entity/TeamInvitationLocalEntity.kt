/*
 * Invitation fields stored locally, keeping only the team's id rather than the team.
 */
package com.renvitro.ime.data.team.entity

data class TeamInvitationLocalEntity(
    val id: Long,
    val inviteTime: Long,
    val expiration: Long,
    val isRead: Boolean,
    val teamId: Long
)
