/*
 * Holds just a numeric message type code and a timestamp.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMessage(
    override val type: Int,
    override val timestamp: Long
) : IMessage {
    /**
     * Returns a new copy with the new timestamp and leaves this instance unchanged.
     */
    override fun changeTimestamp(timestamp: Long): IMessage {
        return copy(timestamp = timestamp)
    }
}
