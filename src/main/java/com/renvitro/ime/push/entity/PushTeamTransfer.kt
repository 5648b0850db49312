package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * 团队主管转移 TYPE 17
 */
@JsonClass(generateAdapter = true)
data class PushTeamTransfer(
        val teamId: Long,
        val userId: String
)
