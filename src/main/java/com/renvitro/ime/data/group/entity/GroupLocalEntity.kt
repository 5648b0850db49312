/*
 * Holds one group's fields as a Kotlin data class, so equality and copy cover every property; only
 * avatar and imId may be null.
 */
package com.renvitro.ime.data.group.entity

data class GroupLocalEntity(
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
        val imId: String?
)
