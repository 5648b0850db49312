/*
 * Holds an owner's user id, nickname and a phone that may be null.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Owner(
    val userId: String,
    val phone: String?,
    val nickname: String
)
