/*
 * Team contact response; inviteMembers defaults to an empty list when absent.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamContactRes(
    val members: List<TeamMemberRes>,
    val inviteMembers: List<TeamMemberRes> = listOf()
)
