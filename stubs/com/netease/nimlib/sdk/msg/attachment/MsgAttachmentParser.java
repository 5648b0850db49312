// Stand-in for com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser: reads a received custom body.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
