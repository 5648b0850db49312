/*
 * Storable department row, with isVisible kept as flag 1 or 0.
 */
package com.renvitro.ime.data.team.entity

data class DepartmentLocalEntity(
    val id: Long,
    val pid: Long,
    val name: String,
    val count: Int,
    val level: Int,
    val order: Int,
    val teamId: Long,
    val flag: Int
)
