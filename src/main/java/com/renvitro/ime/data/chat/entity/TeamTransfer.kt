/*
 * Immutable record of seven required fields, typed as JsonContent and serialized by Moshi through
 * the class-specific JsonAdapter that the annotation requests.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamTransfer(
    val type: Int,
    val userId: String,
    val originalUserId: String,
    val userName: String,
    val originalUserName: String,
    val teamId: Long,
    val groupId: String
) : JsonContent {
}
