/*
 * Lists seven order states, numbered 0 to 6, as Int constants. With source retention, the IntDef
 * only lets lint check that values marked @OrderState are one of these constants; nothing checks
 * them at runtime.
 */
package com.renvitro.ime.datasource.network.service

import androidx.annotation.IntDef
import androidx.annotation.Keep

@Keep
@IntDef(
    value = [
        OrderState.PENDING,
        OrderState.PAID,
        OrderState.PARTIALLY_REFUNDED,
        OrderState.REFUNDED,
        OrderState.CANCELLED,
        OrderState.TIMEOUT,
        OrderState.ERROR
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderState {
    companion object {
        const val PENDING = 0
        const val PAID = 1
        const val PARTIALLY_REFUNDED = 2
        const val REFUNDED = 3
        const val CANCELLED = 4
        const val TIMEOUT = 5
        const val ERROR = 6
    }
}
