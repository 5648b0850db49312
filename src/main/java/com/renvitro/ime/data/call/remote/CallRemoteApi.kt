/*
 * Declares the call service's HTTP endpoints for Retrofit: fetching tokens, configuration and
 * missed calls, and reporting, cancelling, notifying and placing calls. Every method suspends and
 * returns a NetworkResponse wrapper. Form-encoded methods send their arguments as body fields, and
 * team ids travel in the X-Boya-Team header.
 */
package com.renvitro.ime.data.call.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CallRemoteApi {
    @GET("call/token")
    suspend fun getToken(@Query("channelName") channelName: String): NetworkResponse<CallTokenRes>

    @GET("call/config")
    suspend fun getCallConfig(@Header("X-Boya-Team") teamId: Long?): NetworkResponse<CallConfigRes>

    @GET("call/missed")
    suspend fun getMissed(@Query("time") time: Long): NetworkResponse<List<MissedCall>>

    @FormUrlEncoded
    @PUT("call/report")
    suspend fun report(@Field("channelName") channelName: String, @Field("duration") duration: Int, @Field("last") last: Boolean): NetworkResponse<Any?>

    @FormUrlEncoded
    @PUT("call/cancel")
    suspend fun cancel(@Field("channelName") channelName: String, @Field("cancelType") cancelType: Int): NetworkResponse<Any?>

    @FormUrlEncoded
    @PUT("call/config")
    suspend fun updateCallConfig(@Header("X-Boya-Team") teamId: Long?, @Field("callerType") callerType: Int?, @Field("startTime") startTime: String?, @Field("endTime") endTime: String?, @Field("timeLimit") timeLimit: Boolean?): NetworkResponse<Any?>

    @FormUrlEncoded
    @POST("call/notify")
    suspend fun notify(@Field("channelName") channelName: String): NetworkResponse<Any>

    @FormUrlEncoded
    @POST("call")
    suspend fun call(
        @Field("type") type: Int,
        @Field("calleeId") calleeId: String,
        @Field("calleeTeamId") toTeamId: Long?,
        @Field("encryptedRandomKey") encryptedRandomKey: String,
        // optional: 發話端團隊 id
        @Header("X-Boya-Team") fromTeamId: Long?,
        @Field("time") time: Long = System.currentTimeMillis()
    ): NetworkResponse<ChannelRes>
}
