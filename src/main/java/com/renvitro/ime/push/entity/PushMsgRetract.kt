/*
 * Push payload holding a single Long indexId for a retraction.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMsgRetract(val indexId: Long)
