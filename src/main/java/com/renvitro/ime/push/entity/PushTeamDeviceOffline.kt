/*
 * Holds a team ID and a device serial number, serialized by its generated Moshi adapter.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTeamDeviceOffline(
    /**
     * 团队 ID
     */
    val teamId: Long,
    /**
     * 设备序列号
     */
    val serialNumber: String,
)
