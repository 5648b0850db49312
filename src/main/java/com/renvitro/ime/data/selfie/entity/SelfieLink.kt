/*
 * Wraps a single required link string and is marked for a Moshi JSON adapter.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfieLink(
    val link: String,
)
