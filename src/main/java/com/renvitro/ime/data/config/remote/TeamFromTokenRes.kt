/*
 * Response body of the team-token lookup, holding only its owner record.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamFromTokenRes(
    val owner: TeamTokenOwnerRes
)
