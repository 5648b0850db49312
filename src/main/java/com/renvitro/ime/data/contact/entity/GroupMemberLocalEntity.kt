/*
 * Holds one group member row as stored locally, keyed by user and group, with its ordering, team,
 * metadata and flags.
 */
package com.renvitro.ime.data.contact.entity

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
