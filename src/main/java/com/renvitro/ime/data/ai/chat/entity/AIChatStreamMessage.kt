/*
 * Accumulates streamed chat chunks into one message.
 */
package com.renvitro.ime.data.ai.chat.entity

data class AIChatStreamMessage(
    val isLoading: Boolean,
    val content: String,
    val usage: AIChatRes.Usage?
) {
    /**
     * For example, (true,"Hel",null)+(false,"lo",u) gives (false,"Hello",null), because the right
     * operand's usage is dropped.
     */
    operator fun plus(otherMessage: AIChatStreamMessage): AIChatStreamMessage {
        return AIChatStreamMessage(
            isLoading = isLoading && otherMessage.isLoading,
            content = content + otherMessage.content,
            usage = usage
        )
    }
}
