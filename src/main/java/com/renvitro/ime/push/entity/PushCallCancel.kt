/*
 * Holds a cancelled push call's channel name and type.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushCallCancel(
    val channelName: String,
    val type: Int
)
