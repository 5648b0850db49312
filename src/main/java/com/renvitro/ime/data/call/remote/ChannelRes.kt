/*
 * Holds the channel name and token returned when a call is placed.
 */
package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelRes(
  val channelName: String,
  val token: String,
)
