/*
 * Team owner record parsed from JSON; userId and nickname are required, avatar and phone optional.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamOwnerRes(
        val userId: String,
        val avatar: String?,
        val nickname: String,
        val phone: String?
)
