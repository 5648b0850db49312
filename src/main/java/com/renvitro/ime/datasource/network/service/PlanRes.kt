/*
 * Moshi-parsed plan whose desc may be omitted; other fields are required.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanRes(
    val code: String,
    val desc: String = "",
    val name: String,
    val priceList: List<PriceRes>
)
