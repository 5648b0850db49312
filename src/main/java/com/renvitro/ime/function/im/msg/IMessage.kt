/*
 * Sealed contract for messages; trim returns the same instance unless an implementer overrides it.
 */
package com.renvitro.ime.function.im.msg

sealed interface IMessage {
    /**
     * 获取消息类型
     */
    val type: Int

    /**
     * 获取消息时间戳
     */
    val timestamp: Long

    /**
     * 修改消息时间戳
     */
    fun changeTimestamp(timestamp: Long): IMessage

    fun trim(): IMessage {
        return this
    }
}
