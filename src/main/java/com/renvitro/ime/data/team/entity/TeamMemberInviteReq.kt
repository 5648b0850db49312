/*
 * Holds a member invite for JSON through Moshi, with phone and userId defaulting to null.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamMemberInviteReq(
    val name: String, //成员名称
    val phone: String? = null, //手机号
    val userId: String? = null, //用户ID
    val source: Int, //来源
)
