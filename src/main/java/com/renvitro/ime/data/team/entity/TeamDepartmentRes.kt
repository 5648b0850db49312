/*
 * Department entity in which every field has a default, so JSON missing a key gets, for example,
 * id -1 or sort Int.MAX_VALUE.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDepartmentRes(
        val id: Long = -1L,
        val pid: Long = 0L,
        val name: String = "",
        val sort: Int = Int.MAX_VALUE,
        /** 从1开始 */
        val level: Int = 1,
        val memberCount: Int = 0,
        val visible: Boolean = true,
        val userIds: List<String> = emptyList(),
)
