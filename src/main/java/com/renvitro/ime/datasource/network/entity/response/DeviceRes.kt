/*
 * Holds a device response with a required name and four required integers, an optional owner and
 * team info, and three status codes held as constants.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonClass(generateAdapter = true)
data class DeviceRes(
    val name: String,
    val state: Int,
    val memberCapacity: Int,
    val validPeriod: Int,
    val owner: Owner?,
    val teamInfo: TeamInfo?
){

    /**
     * With SOURCE retention this annotation is not kept in class files, so nothing can read it at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status()
    companion object {
        const val STATUS_ONLINE = 1
        const val STATUS_OFFLINE = 0
        const val STATUS_ERROR = -1
    }
}
