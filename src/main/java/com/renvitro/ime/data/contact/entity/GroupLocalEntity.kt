/*
 * Holds one group row as stored locally, with its team, owner, member count, capacity, type and
 * flag.
 */
package com.renvitro.ime.data.contact.entity

internal data class GroupLocalEntity(
    val id: String,
    val teamId: Long,
    val name: String,
    val avatar: String?,
    val key: String,
    val version: Int,
    val owner: String,
    val count: Int,
    val capacity: Int,
    val type: Int,
    val activeTime: Long,
    val flag: Int,
)
