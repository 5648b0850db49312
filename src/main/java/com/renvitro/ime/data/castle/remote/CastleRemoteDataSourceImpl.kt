/*
 * Implements the castle remote operations by passing each call straight to the matching
 * CastleRemoteApi method and unwrapping the NetworkResponse it returns. Getters return
 * responseData, while commands call checkResponseCode and discard the body.
 */
package com.renvitro.ime.data.castle.remote

import com.renvitro.ime.data.castle.entity.CastleConnection
import com.renvitro.ime.data.castle.entity.CastleDevice

/**
 * Also implements CastleRepository, which adds no members, so one instance can serve as both
 * types.
 */
class CastleRemoteDataSourceImpl(private val castleRemoteApi: CastleRemoteApi) :
    CastleRemoteDataSource, CastleRepository {

    override suspend fun getSelfHostLatestConnection(baseUrl: String): CastleConnection {
        return castleRemoteApi.getSelfHostLatestConnection(baseUrl).responseData
    }

    /**
     * Only the envelope's response code is checked here, and any body the server returns is
     * ignored.
     */
    override suspend fun updateSelfHostPassword(baseUrl: String, ssid: String, password: String) {
        castleRemoteApi.updateSelfHostPassword(baseUrl, ssid, password).checkResponseCode()
    }

    override suspend fun getCastleDevice(sn: String): CastleDevice {
        return castleRemoteApi.getCastleDevice(sn).responseData
    }

    override suspend fun activateCastleDevice(sn: String) {
        castleRemoteApi.activateCastleDevice(sn).checkResponseCode()
    }

    override suspend fun getLatestConnection(sn: String): CastleConnection {
        return castleRemoteApi.getLatestConnection(sn).responseData
    }

    override suspend fun updatePassword(sn: String, ssid: String, password: String) {
        castleRemoteApi.updatePassword(sn, ssid, password).checkResponseCode()
    }

}
