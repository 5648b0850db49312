/*
 * Carries a group id and a nullable version, with a Moshi-generated JSON adapter.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGroupMembersReq (
    val id: String,
    val version: Int?
)
