/*
 * Carries a new group's name, type and member list, with a Moshi-generated JSON adapter.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGroupReq (
    val name: String,
    val type: Int,
    val members: List<GroupMemberReq>,
)
