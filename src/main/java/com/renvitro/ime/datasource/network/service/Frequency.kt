/*
 * Source-retained annotation whose Int constants, 0 to 4, name frequencies that run from Unlimited
 * to OnceAMonth.
 */
package com.renvitro.ime.datasource.network.service

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class Frequency {
    companion object {
        const val Unlimited = 0
        const val Once = 1
        const val OnceADay = 2
        const val OnceAWeek = 3
        const val OnceAMonth = 4
    }
}
