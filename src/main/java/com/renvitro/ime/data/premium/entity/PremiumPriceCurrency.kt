/*
 * Lists the two currency codes, CNY and USD, that PremiumPrice maps to a symbol.
 */
package com.renvitro.ime.data.premium.entity

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef("CNY", "USD")
@Retention(AnnotationRetention.SOURCE)
annotation class PremiumPriceCurrency {
    companion object {
        const val CNY = "CNY"

        const val USD = "USD"
    }
}
