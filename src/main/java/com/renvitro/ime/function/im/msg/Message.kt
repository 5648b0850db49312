package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message<T : MessageData>(
    override val type: Int,
    override val timestamp: Long,
    val data: T
) : IMessage {
    override fun trim(): IMessage {
        // If trim returns something other than a T, the original data is kept.
        return copy(data = data.trim() as? T ?: data)
    }

    override fun changeTimestamp(timestamp: Long): IMessage {
        return copy(timestamp = timestamp)
    }
}
