/*
 * Data class pairing an id with a sort value, neither of which has a default.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDepartmentSortReq(
    val id: Long,
    val sort: Int,
)
