/*
 * Wraps every incoming custom attachment string in NeteaseCustomMsg without parsing it; parsing
 * happens later, in NeteaseCustomMsg.message.
 */
package com.renvitro.ime.function.im.sdk

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

class NeteaseCustomMsgParser : MsgAttachmentParser {
    override fun parse(attach: String): MsgAttachment = NeteaseCustomMsg(attach)
}
