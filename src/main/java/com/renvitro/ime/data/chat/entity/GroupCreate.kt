/*
 * Moshi JSON content with a type code, the initiating user's id and name, a team id and a group
 * id.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupCreate(
    val type: Int,
    val userId: String, //发起群的用户id
    val userName: String, //发起群的用户名字
    val teamId: Long, //团队id
    val groupId: String, //groupId（群id）
) : JsonContent
