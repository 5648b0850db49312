/*
 * Pairs a team's numeric id with its name string.
 */
package com.renvitro.ime.data.chat.entity

data class TeamNameLocalEntity(
    val id: Long,
    val name: String
)
