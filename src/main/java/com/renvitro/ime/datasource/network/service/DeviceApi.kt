/*
 * Retrofit endpoints for a device identified by its serial number, which fills the {sn} path
 * segment. Each call suspends and returns the server's BaseRespond wrapper without unwrapping it.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.response.ConnectionRecordRes
import com.renvitro.ime.datasource.network.entity.response.DeviceRes
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceApi {
    @POST("equipment/{sn}/network/record/latest")
    suspend fun latestRecord(
        @Path("sn") sn: String,
    ): BaseRespond<ConnectionRecordRes>

    @GET("equipment/{sn}")
    suspend fun getDeviceInfo(
        @Path("sn") sn: String,
    ): BaseRespond<DeviceRes>

    @POST("equipment/{sn}/activate")
    suspend fun activate(
        @Path("sn") sn: String
    ): BaseRespond<Any?>

    /**
     * Sends ssid and password as form fields; Retrofit leaves out a field whose value is null, so
     * a null password is simply not sent.
     */
    @FormUrlEncoded
    @POST("equipment/{sn}/network/connect")
    suspend fun connect(
        @Path("sn") sn: String,
        @Field("ssid") ssid: String,
        @Field("password") password: String?,
    ): BaseRespond<Any?>
}
