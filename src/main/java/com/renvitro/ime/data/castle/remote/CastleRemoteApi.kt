/*
 * Declares the Retrofit endpoints for a castle device identified by its serial number, plus
 * self-hosted variants that reach the device through a caller-supplied base path instead. Each
 * call is a suspend function that returns the server's NetworkResponse envelope, which callers
 * then unwrap.
 */
package com.renvitro.ime.data.castle.remote

import com.renvitro.ime.data.castle.entity.CastleConnection
import com.renvitro.ime.data.castle.entity.CastleDevice
import com.renvitro.ime.data.cross.network.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The self-hosted methods pass baseUrl with encoded = true, so its slashes go into the path
 * unescaped. It must end with a slash because it is joined directly to the rest of the path, so
 * "dev/" yields "dev/network/connect". Password updates send ssid and password as form-url-encoded
 * fields.
 */
interface CastleRemoteApi {

    /**
     * 设置城堡激活信息
     */
    @POST("equipment/{sn}/activate")
    suspend fun activateCastleDevice(@Path("sn") sn: String): NetworkResponse<Any>

    /**
     * 获取城堡信息
     */
    @GET("equipment/{sn}")
    suspend fun getCastleDevice(@Path("sn") sn: String): NetworkResponse<CastleDevice>

    /**
     * 获取连接器信息
     */
    @POST("equipment/{sn}/network/record/latest")
    suspend fun getLatestConnection(@Path("sn") sn: String): NetworkResponse<CastleConnection>

    /**
     * 自托管，获取连接器信息
     */
    @GET("{baseUrl}network/record/latest")
    suspend fun getSelfHostLatestConnection(@Path("baseUrl", encoded = true) baseUrl: String): NetworkResponse<CastleConnection>

    /**
     * 修改连接器密码
     */
    @FormUrlEncoded
    @POST("equipment/{sn}/network/connect")
    suspend fun updatePassword(
        @Path("sn") sn: String,
        @Field("ssid") ssid: String,
        @Field("password") password: String,
    ): NetworkResponse<Any>

    /**
     * 自托管，修改连接器密码
     */
    @FormUrlEncoded
    @POST("{baseUrl}network/connect")
    suspend fun updateSelfHostPassword(
        @Path("baseUrl", encoded = true) baseUrl: String,
        @Field("ssid") ssid: String,
        @Field("password") password: String,
    ): NetworkResponse<Any>

}
