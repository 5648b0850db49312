/*
 * Carries one group's ids, name, avatar, owner, member count, capacity, type and flag as immutable
 * values.
 */
package com.renvitro.ime.data.group.entity

data class GroupWithoutVersion(val id: String, val imId: String?, val teamId: Long, val name: String,
                               val avatar: String?, val owner: String, val count: Int, val capacity: Int,
                               val type: Int, val flag: Int)
