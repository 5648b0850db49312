/*
 * Request body listing user IDs and department IDs to add.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDepartmentAddMembersReq(
    val userIds: List<String>,
    val deptIds: List<Long>
)
