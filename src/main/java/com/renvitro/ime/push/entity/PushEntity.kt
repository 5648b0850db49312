package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * pushType is derived once from type and, being outside the primary constructor, is ignored by
 * equals, hashCode and copy.
 */
@JsonClass(generateAdapter = true)
data class PushEntity(
    /**
     * push message type
     */
    val type: Int,
    /**
     * push data
     */
    val data: String,
    /**
     * time stamp
     */
    val timestamp: Long
) {
    /**
     * push message type
     */
    val pushType = PushType.fromType(type)
}
