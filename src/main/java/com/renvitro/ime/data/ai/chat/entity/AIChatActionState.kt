/*
 * Int state values for AI chat actions: 0 normal, 1 disabled.
 */
package com.renvitro.ime.data.ai.chat.entity

@Retention(AnnotationRetention.SOURCE)
annotation class AIChatActionState {
    companion object {
        const val Normal = 0
        const val Disabled = 1
    }
}
