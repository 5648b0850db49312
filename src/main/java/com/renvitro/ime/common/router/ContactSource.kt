/*
 * String keys for contact sources, grouped under an annotation whose SOURCE retention keeps it out
 * of compiled output.
 */
package com.renvitro.ime.common.router

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ContactSource {
    companion object {
        const val DEFAULT = "default"
        const val SCAN = "scan"
        const val GROUP = "group"
        const val CARD = "card"
    }
}
