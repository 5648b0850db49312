/*
 * Names the seven integer states a premium order can take, numbered 0 to 6. Retention is SOURCE,
 * so the IntDef check happens only at compile time.
 */
package com.renvitro.ime.data.premium.entity

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(0, 1, 2, 3, 4, 5, 6)
@Retention(AnnotationRetention.SOURCE)
annotation class PremiumOrderCode {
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
