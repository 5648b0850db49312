/*
 * Push payload holding a single userId, mapped to and from JSON by Moshi.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushContactRemoved(val userId: String)
