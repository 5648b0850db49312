/*
 * Holds a group id and an integer state, serialized through PushGroupMuteJsonAdapter.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupMute(
    val groupId: String,
    val state: Int
)
