/*
 * Holds one price entry that Moshi maps from JSON, with defaults for the optional fields. It
 * derives a promotion flag from type and a display symbol from currency.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceRes(
    val code: String,
    val currency: String,
    val desc: String = "",
    val duration: Int,
    val endTime: Long = 0,
    val expireTime: Long = 0,
    val frequency: Int = 0,
    val leftDays: Int = 0,
    val name: String = "",
    val iapCode: String = "",
    val originalIapCode: String = "",
    val iapFormatPrice: String = "",
    val originalIapFormatPrice: String = "",
    val originalPrice: Int,
    val price: Int,
    val startTime: Long = 0,
    val type: Int
) {
    val isPromotion = type == 1
    /**
     * The match is case-sensitive, so "cny" or "EUR" gives an empty string.
     */
    val currencySymbol =
        when (currency) {
            "CNY" -> "¥"
            "USD" -> "$"
            else -> ""
        }
}
