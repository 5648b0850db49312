package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonClass

/**
 * 修改群名.
 */
@JsonClass(generateAdapter = true)
data class GroupNameModify(
    val type: Int,
    val userId: String,
    val teamId: Long,
    val groupId: String,
    val groupName: String,
) : JsonContent
