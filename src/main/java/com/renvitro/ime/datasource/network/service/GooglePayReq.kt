/*
 * Payment request fields serialized through Moshi's generated adapter; sourceType defaults to 1
 * when the caller omits it.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayReq(
    val code: String,
    val type: Int,
    val price: Int,
    val originalPrice: Int, // 原价
    val currency: String,
    val sourceType: Int = 1,
)
