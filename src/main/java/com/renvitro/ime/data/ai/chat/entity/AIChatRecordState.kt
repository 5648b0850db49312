/*
 * Lists the integer states a chat record can hold: 0 for success, 1 while loading, and 2 through
 * 10 for distinct failure causes; the annotation is kept in source only.
 */
package com.renvitro.ime.data.ai.chat.entity

@Retention(AnnotationRetention.SOURCE)
annotation class AIChatRecordState {
    companion object {
        const val Success = 0
        const val Loading = 1
        const val ErrUnknown = 2
        const val ErrCancelled = 3
        const val ErrMaxToken = 4
        const val ErrContentFilter = 5
        const val ErrFreeUsageLimit = 6
        const val ErrUsageLimit = 7
        const val ErrPremiumAction = 8
        const val ErrInvalidAction = 9
        const val ErrInvalidEngine = 10
    }
}
