/*
 * Invitation as read from JSON, with a nested team, a numeric state and an optional invitor.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamInvitationRes(
    val id: Long,
    val inviteTime: Long,
    val expiration: Long,
    val isRead: Boolean,
    val team: TeamRes,
    val state: Int,
    val invitor: TeamMemberRes?
)
