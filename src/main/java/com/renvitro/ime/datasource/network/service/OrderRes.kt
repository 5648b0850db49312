/*
 * Holds an order's amount, currency, description and order number, all required and non-null.
 */
package com.renvitro.ime.datasource.network.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OrderRes(
    val amount: Int,
    val currency: String,
    val desc: String,
    val orderNo: String
)
