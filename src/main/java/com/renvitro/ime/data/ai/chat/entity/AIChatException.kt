/*
 * Signals a failed AI chat request and carries a Reason whose numeric state is fixed per case and
 * does not follow declaration order.
 */
package com.renvitro.ime.data.ai.chat.entity

class AIChatException(
    message: String,
    val reason: Reason,
) : RuntimeException(message) {
    enum class Reason(val state: Int) {
        MAX_TOKEN_EXCEED(4),
        CONTENT_FILTER(5),
        CANCELLED(3),
        FREE_USAGE_LIMIT(6),
        USAGE_LIMIT(7),
        PREMIUM_ACTION(8),
        INVALID_ACTION(9),
        INVALID_ENGINE(10),
        UNKNOWN(2),
    }
}
