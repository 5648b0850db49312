/*
 * Holds one premium price offer parsed from JSON. The first six fields are required, and the rest
 * default to zero or empty.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumPrice(
    val code: String,

    val currency: String,

    val duration: Int,

    val originalPrice: Int,

    val price: Int,

    val type: Int,

    val endTime: Long = 0,

    val expireTime: Long = 0,

    val frequency: Int = 0,

    val leftDays: Int = 0,

    val name: String = "",

    val startTime: Long = 0,

    val desc: String = ""
) {
    /**
     * Computed once at construction; it is true only when type is 1.
     */
    val isPromotion: Boolean = type == PremiumOrderType.PROMOTION

    /**
     * Any currency other than USD or CNY, such as EUR, gets an empty symbol.
     */
    val currencySymbol: String = when (currency) {
        PremiumPriceCurrency.USD -> "$"
        PremiumPriceCurrency.CNY -> "¥"
        else -> ""
    }
}
