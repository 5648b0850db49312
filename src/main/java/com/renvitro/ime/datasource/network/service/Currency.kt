/*
 * Restricts annotated String values to the two currency codes below; with SOURCE retention the
 * check is done by lint only and nothing remains at runtime.
 */
package com.renvitro.ime.datasource.network.service

import androidx.annotation.StringDef

/**
 * 货币英文符号
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(Currency.USD, Currency.CNY)
annotation class Currency {
    companion object {
        const val USD = "USD"
        const val CNY = "CNY"
    }
}
