/*
 * Enumerates the two event kinds, ENTER_APP and AI_CHAT.
 */
package com.renvitro.ime.common.utils

enum class EvaluateEvent {
    ENTER_APP,

    AI_CHAT
}
