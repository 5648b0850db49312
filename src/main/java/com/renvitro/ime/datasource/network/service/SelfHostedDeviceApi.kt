/*
 * Declares Retrofit suspend endpoints for a device's WiFi. A GET returns the latest connection
 * record, and a form-encoded POST sends an ssid and an optional password to connect.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.response.ConnectionRecordRes
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Both results come wrapped in BaseRespond. The connect payload is typed as Any, and Retrofit
 * leaves a null password out of the form.
 */
interface SelfHostedDeviceApi {

    /**
     * 最近一次 WiFi 连接记录信息
     * [ConnectionRecordRes]
     */
    @GET("network/record/latest")
    suspend fun latestRecord(): BaseRespond<ConnectionRecordRes>

    /**
     * 连接 WiFi
     * @param [ssid] WiFi 名称
     * @param [password] WiFi 密码
     */
    @POST("network/connect")
    @FormUrlEncoded
    suspend fun connect(
        @Field("ssid") ssid: String,
        @Field("password") password: String?
    ): BaseRespond<Any>

}
