/*
 * Carries an order's state as an Int that lint restricts to OrderState.
 */
package com.renvitro.ime.datasource.network.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderStateRes(
    @OrderState
    val state: Int
)
