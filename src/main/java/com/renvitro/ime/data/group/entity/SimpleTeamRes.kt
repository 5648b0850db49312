/*
 * Holds a team's id, name, state and expiration, parsed by a generated Moshi adapter.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleTeamRes(
    val id: Long,
    val name: String,
    val state: Int,
    val expiration: Long
)
