/*
 * Push payload carrying only a single group id as a string.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushIMGroupMessage(val groupId: String)
