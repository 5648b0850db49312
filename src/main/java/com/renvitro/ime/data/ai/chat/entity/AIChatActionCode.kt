/*
 * String codes for AI chat actions, kept as constants in the companion of an annotation retained
 * only in source.
 */
package com.renvitro.ime.data.ai.chat.entity

@Retention(AnnotationRetention.SOURCE)
annotation class AIChatActionCode {
    companion object {
        const val ChatCustomAction = "ChatCustomAction"
        const val Greeting = "greeting"
        const val Translate = "translate"
        const val Correction = "correction"
        const val Summarize = "summarize"
        const val Polish = "polish"
        const val Chat = "chat"
    }
}
