package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * 申请加入团队 TYPE 13
 */
@JsonClass(generateAdapter = true)
data class PushTeamMemberApply(
        /**
         * 团队 ID
         */
        val teamId: Long,
)
