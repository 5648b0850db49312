/*
 * Call configuration: a required integer caller type, plus optional start and end time strings
 * that may be null.
 */
package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallConfigRes(
    val callerType: Int,
    val endTime: String?,
    val startTime: String?
)
