/*
 * Member id, team and type, converted to JSON by GroupMemberReqJsonAdapter.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMemberReq(
    val userId: String,
    val teamId: Long,
    val memberType: Int,
)
