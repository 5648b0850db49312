/*
 * Groups the integer status codes -1, 0 and 1 under an annotation that is kept only in source.
 */
package com.renvitro.ime.data.castle.entity

@Retention(AnnotationRetention.SOURCE)
annotation class CastleStatus {
    companion object {
        const val ERROR = -1
        const val OFFLINE = 0
        const val ONLINE = 1
    }
}
