/*
 * Moshi payload cancelling a call by channel name and type.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallCancel(
    val channelName: String,
    val type: Int
) : MessageData
