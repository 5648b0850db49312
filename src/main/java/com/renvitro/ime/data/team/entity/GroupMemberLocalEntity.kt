/*
 * Immutable value holding one locally stored group member record, linking a user to a group and
 * team with display, ordering and flag data.
 */
package com.renvitro.ime.data.team.entity

internal data class GroupMemberLocalEntity(
    val userId: String,
    val groupId: String,
    val phone: String?,
    val name: String,
    val avatar: String?,
    val memberType: Int,
    val remark: String?,
    val order: Int,
    val topOrder: Long,
    val activeTime: Long,
    val teamId: Long,
    val metadata: String?,
    val flag: Int,
    val indexFlag: Int
)
