package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonClass

/**
 * The owner of the team a team token names.
 */
@JsonClass(generateAdapter = true)
data class TeamTokenOwnerRes(
    val userId: String,
)
