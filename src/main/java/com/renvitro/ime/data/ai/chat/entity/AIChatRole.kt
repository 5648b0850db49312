/*
 * Source-only annotation that groups the role strings: assistant, system and user.
 */
package com.renvitro.ime.data.ai.chat.entity

@Retention(AnnotationRetention.SOURCE)
annotation class AIChatRole {
    companion object {
        // 被分配作为助手的消息
        const val ASSISTANT = "assistant"

        // 系统级指令
        const val SYSTEM = "system"

        // 用户的消息
        const val USER = "user"
    }
}
