/*
 * Defines the five notification channels, each with a platform id, a user-visible name and whether
 * push-level settings apply.
 */
package com.renvitro.ime.datasource.notification

enum class NotifyChannel(
    val channelId: String,
    val channelName: String,
    val isPushChannel: Boolean,
) {
    PushService("push_service", "服务通知", true),
    PushCall("push_call", "加密通话通知", true),
    PushMessages("push_messages", "离线消息通知", true),
    InApp("other", "其他通知", false),
    Messages("messages", "新消息通知", false),
}
