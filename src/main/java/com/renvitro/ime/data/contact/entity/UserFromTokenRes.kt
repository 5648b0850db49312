/*
 * Moshi JSON model for user fields: id and nickname are required, and the others are nullable.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFromTokenRes(
    val avatar: String?,
    val id: String,
    val nickname: String,
    val phone: String?,
    val teamId: Long?,
    val teamName: String?
)
