/*
 * Holds a single team ID and is marked for Moshi adapter generation.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTeamExpired(
    /**
     * 团队 ID
     */
    val teamId: Long,
)
