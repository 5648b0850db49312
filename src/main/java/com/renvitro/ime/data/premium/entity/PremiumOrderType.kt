/*
 * Names the two integer order types, basic as 0 and promotion as 1, checked at compile time.
 */
package com.renvitro.ime.data.premium.entity

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(0, 1)
@Retention(AnnotationRetention.SOURCE)
annotation class PremiumOrderType {
    companion object {
        const val BASIC = 0

        const val PROMOTION = 1
    }
}
