/*
 * Names five integer frequency codes, 0 through 4, inside an annotation that is kept only in
 * source, not at runtime.
 */
package com.renvitro.ime.data.premium.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PremiumDiscountFrequency {
    companion object {
        const val Unlimited = 0x0
        const val Once = 0x1
        const val OnceADay = 0x2
        const val OnceAWeek = 0x3
        const val OnceAMonth = 0x4
    }
}
