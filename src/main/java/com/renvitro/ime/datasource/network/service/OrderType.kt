/*
 * Defines two order types, BASIC as 0 and PROMOTE as 1, which only lint checks.
 */
package com.renvitro.ime.datasource.network.service

import androidx.annotation.IntDef
import androidx.annotation.Keep

@Keep
@IntDef(value = [OrderType.BASIC, OrderType.PROMOTE])
@Retention(AnnotationRetention.SOURCE)
annotation class OrderType {
    companion object {
        const val BASIC = 0
        const val PROMOTE = 1
    }
}
