/*
 * Describes a group and its members as read from JSON by a Moshi-generated adapter, with some JSON
 * keys mapped to differently named properties.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupWithMembersRes(
    val id: Long,
    val key: String,
    val memberCapacity: Int,
    val memberCount: Int,
    val name: String,
    val ownerId: String,
    val type: Int,
    val state: Int,
    @Json(name = "keyVer") val version: Int,
    val avatar: String?,
    val team: GroupTeamRes?,
    @Json(name = "imGid") val imId: String? = null,
    val members: List<GroupMemberRes> = emptyList()
)
