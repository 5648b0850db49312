package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * 团队即将到期续费 TYPE 15
 */
@JsonClass(generateAdapter = true)
data class PushTeamExpiringSoon(
        /**
         * 团队 ID
         */
        val teamId: Long,
)
