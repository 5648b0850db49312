/*
 * Holds a single group id, serialized through PushGroupNoticeJsonAdapter.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupNotice(
    val groupId: String
)
