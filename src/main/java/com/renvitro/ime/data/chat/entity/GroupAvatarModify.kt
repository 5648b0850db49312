/*
 * Moshi JSON content holding a type code plus user, team and group ids.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupAvatarModify(
    val type: Int,
    val userId: String, //用户id
    val teamId: Long, //群所属团队id
    val groupId: String, // ：群id
) : JsonContent
