/*
 * Defines the suspend operations for reading and configuring a castle device remotely, with
 * results already unwrapped from the network envelope: getters return the entity, and commands
 * return nothing.
 */
package com.renvitro.ime.data.castle.remote

import com.renvitro.ime.data.castle.entity.CastleConnection
import com.renvitro.ime.data.castle.entity.CastleDevice

/**
 * Each serial-number method has a self-hosted counterpart that takes a base path in place of sn.
 */
interface CastleRemoteDataSource {

    /**
     * 设置城堡激活信息
     */
    suspend fun activateCastleDevice(sn: String)

    /**
     * 获取城堡信息
     */
    suspend fun getCastleDevice(sn: String): CastleDevice

    /**
     * 获取连接器信息
     */
    suspend fun getLatestConnection(sn: String): CastleConnection

    /**
     * 自托管，获取连接器信息
     */
    suspend fun getSelfHostLatestConnection(baseUrl: String): CastleConnection

    /**
     * 修改连接器密码
     */
    suspend fun updatePassword(sn: String, ssid: String, password: String)

    /**
     * 自托管，修改连接器密码
     */
    suspend fun updateSelfHostPassword(baseUrl: String, ssid: String, password: String)

}
