/*
 * Holds the single required link string from a response body.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLinkRes(
  val link: String,
)
