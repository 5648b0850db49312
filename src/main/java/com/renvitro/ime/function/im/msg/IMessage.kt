package com.renvitro.ime.function.im.msg

interface IMessage {
    /**
     * 获取消息类型
     */
    fun getType(): Int

    /**
     * 获取消息时间戳
     */
    fun getTimestamp(): Long

    /**
     * 修改消息时间戳
     */
    fun changeTimestamp(timestamp: Long): IMessage

    /**
     * The default returns the same instance; overrides may return a reduced copy instead.
     */
    fun trim(): IMessage {
        return this
    }
}
