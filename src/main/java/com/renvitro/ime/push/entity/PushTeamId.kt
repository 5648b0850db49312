package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * The team a push names: admin added or removed, departments or their members changed
 */
@JsonClass(generateAdapter = true)
data class PushTeamId(
        /**
         * 团队 ID
         */
        val teamId: Long,
)
