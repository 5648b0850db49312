/*
 * Integer codes named by contact source, running from NOT_FRIEND at -1 to ADD_BY_GROUP at 6. The
 * annotation is kept only in source, so it marks which ints should hold these codes without
 * existing at run time.
 */
package com.renvitro.ime.data.selfie.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.TYPE)
annotation class SelfieContactSource {
    companion object {
        const val NOT_FRIEND = -1
        const val ADD_FRIEND = 0
        const val ADDRESS_BOOK = 1
        const val AUTO = 2
        const val QRCODE = 3
        const val DECRYPT = 4
        const val AUDIT = 5
        const val ADD_BY_GROUP = 6
    }
}
