// Stand-in for com.netease.nimlib.sdk.msg.attachment.MsgAttachment: the body of a custom message.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
