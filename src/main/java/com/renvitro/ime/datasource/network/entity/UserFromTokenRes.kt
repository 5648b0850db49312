/*
 * User data for a token, decoded through a generated Moshi adapter; avatar, phone and team fields
 * may be null.
 */
package com.renvitro.ime.datasource.network.entity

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
