/*
 * A message with a type, a timestamp and a string payload, where changeTimestamp returns a copy
 * that differs only in its timestamp.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessage(
        override val type: Int,
        override val timestamp: Long,
        val data: String
) : IMessage {
    override fun changeTimestamp(timestamp: Long): IMessage = copy(timestamp = timestamp)
}
