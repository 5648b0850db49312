/*
 * Holds a paid plan's code, name and end time, with a default value for desc.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidPlanRes(
    val code: String,
    val desc: String = "",
    val name: String,
    val endTime: Long
)
