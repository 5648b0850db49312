/*
 * Forwards each device call to one of two APIs: the two selfHosted calls take no serial number and
 * go to selfHostedDeviceApi, while the calls keyed by sn go to deviceApi. Calls that return a
 * record or device info pass the response through getResponseData. Connect and activate pass it
 * through checkResponseCode instead.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.entity.response.ConnectionRecordRes
import com.renvitro.ime.datasource.network.entity.response.DeviceRes

class DeviceRemoteDataSourceImpl constructor(
    private val deviceApi: DeviceApi,
    private val selfHostedDeviceApi: SelfHostedDeviceApi,
) : DeviceRemoteDataSource {

    override suspend fun selfHostedLatestRecord(): ConnectionRecordRes =
        getResponseData(selfHostedDeviceApi.latestRecord())

    override suspend fun selfHostedConnect(ssid: String, password: String?) {
        checkResponseCode(selfHostedDeviceApi.connect(ssid, password))
    }

    override suspend fun getDeviceInfo(sn: String): DeviceRes =
        getResponseData(deviceApi.getDeviceInfo(sn))

    /**
     * Unlike the two connect methods, this returns whatever checkResponseCode yields rather than
     * discarding it, which is why its return type is Any.
     */
    override suspend fun activate(sn: String): Any =
        checkResponseCode(deviceApi.activate(sn))

    override suspend fun latestRecord(sn: String): ConnectionRecordRes =
        getResponseData(deviceApi.latestRecord(sn))

    override suspend fun connect(sn: String, ssid: String, password: String?) {
        checkResponseCode(deviceApi.connect(sn, ssid, password))
    }
}
