/*
 * Holds the numeric id of one team, marked for JSON conversion.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTeamClosed(val teamId: Long)
