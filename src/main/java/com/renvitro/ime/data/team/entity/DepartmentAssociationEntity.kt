/*
 * Links one department id to one user id, one per userIds entry.
 */
package com.renvitro.ime.data.team.entity

data class DepartmentAssociationEntity(
    val id: Long,
    val userId: String
)
