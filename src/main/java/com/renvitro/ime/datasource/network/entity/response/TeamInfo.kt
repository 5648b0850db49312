/*
 * Team id and name as JSON, with a Moshi-generated adapter.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamInfo(
    val id: String,
    val name: String
)
