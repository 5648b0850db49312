/*
 * Carries a custom message body as a raw string in both directions. It serializes the string
 * unchanged and parses it into an IMessage on demand.
 */
package com.renvitro.ime.function.im.sdk

import com.renvitro.ime.function.im.msg.IMessage
import com.renvitro.ime.function.im.msg.toMessage
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class NeteaseCustomMsg(private val msg: String) : MsgAttachment {

    override fun toJson(send: Boolean): String = msg

    /**
     * Returns null when the body does not parse. The IM timestamp replaces the message's own
     * timestamp.
     */
    fun message(imTime: Long): IMessage? = msg.toMessage()?.changeTimestamp(imTime)
}
