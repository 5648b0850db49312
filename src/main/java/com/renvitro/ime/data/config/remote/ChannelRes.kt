/*
 * Channel record whose code, id and name are all required by ChannelResJsonAdapter.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelRes(
  val code: String,
  val id: Long,
  val name: String
)
