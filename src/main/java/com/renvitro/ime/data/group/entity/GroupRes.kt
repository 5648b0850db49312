/*
 * Holds one group's details read from JSON; the key keyVer fills version and imGid fills imId,
 * while imId and memberType take defaults when absent.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupRes(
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
    val memberType: Int = 0,
)
