/*
 * Carries an owner's id, nickname and nullable phone, and Moshi generates its JSON adapter.
 */
package com.renvitro.ime.data.castle.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastleOwner(
    val userId: String,
    val phone: String?,
    val nickname: String
)
