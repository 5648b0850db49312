package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * 团队被开启 TYPE 29
 */
@JsonClass(generateAdapter = true)
data class PushTeamOpened(
        /**
         * 团队 ID
         */
        val teamId: Long,
)
