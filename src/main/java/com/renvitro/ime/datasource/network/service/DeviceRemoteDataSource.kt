/*
 * Device operations that return payloads already taken out of BaseRespond. The selfHosted variants
 * take no serial number, unlike the others.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.entity.response.ConnectionRecordRes
import com.renvitro.ime.datasource.network.entity.response.DeviceRes

interface DeviceRemoteDataSource {
    suspend fun latestRecord(sn:String): ConnectionRecordRes

    suspend fun getDeviceInfo(sn:String): DeviceRes

    suspend fun activate(sn:String): Any

    /**
     * Returns nothing, so success is signalled only by the call not throwing.
     */
    suspend fun connect(sn:String, ssid: String, password: String?)

    suspend fun selfHostedLatestRecord():ConnectionRecordRes

    suspend fun selfHostedConnect(ssid: String, password: String?)
}
