/*
 * Pairs the deiceInfo string with a newDevice flag, mapped from JSON by Moshi.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthScanRes(
    val deiceInfo: String,
    val newDevice: Boolean
)
