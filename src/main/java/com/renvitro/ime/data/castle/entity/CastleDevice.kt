/*
 * A Moshi-serializable device record: name and three integer fields are required, while owner and
 * team info may be null.
 */
package com.renvitro.ime.data.castle.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastleDevice(
    val name: String,
    val state: Int,
    val memberCapacity: Int,
    val validPeriod: Int,
    val owner: CastleOwner?,
    val teamInfo: CastleTeamInfo?,
)
