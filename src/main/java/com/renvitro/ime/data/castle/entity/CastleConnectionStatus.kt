/*
 * A source-only annotation whose companion constants name integer status codes: fail, success and
 * unknown.
 */
package com.renvitro.ime.data.castle.entity

@Retention(AnnotationRetention.SOURCE)
annotation class CastleConnectionStatus {
    companion object {
        const val FAIL = 0
        const val SUCCESS = 1
        const val UNKNOWN = -1
    }
}
