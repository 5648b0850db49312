/*
 * Declares the Retrofit endpoints for the signed-in user's profile and settings: reading and
 * updating the profile, instant-messaging tokens, system-notice muting, invitation history,
 * feedback, channel binding, nickname, language, links and extra config. Each call suspends and
 * returns a NetworkResponse envelope. Several payload types are nullable, so the types allow an
 * empty data field. SelfieRemoteDataSource exposes the same operations without the envelope.
 */
package com.renvitro.ime.data.selfie.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.selfie.entity.ChannelInfo
import com.renvitro.ime.data.selfie.entity.FeedbackReq
import com.renvitro.ime.data.selfie.entity.IMToken
import com.renvitro.ime.data.selfie.entity.LogFeedbackReq
import com.renvitro.ime.data.selfie.entity.SelfieAddedReq
import com.renvitro.ime.data.selfie.entity.SelfieAddedRes
import com.renvitro.ime.data.selfie.entity.SelfieInvitation
import com.renvitro.ime.data.selfie.entity.SelfieLink
import com.renvitro.ime.data.selfie.entity.SelfieReq
import com.renvitro.ime.data.selfie.entity.UserSelfieRes
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SelfieRemoteApi {

    @GET("user/info")
    suspend fun getSelfie(): NetworkResponse<UserSelfieRes>

    @PUT("user")
    suspend fun updateSelfie(@Body req: SelfieReq): NetworkResponse<UserSelfieRes>

    @GET("im/netease/token")
    suspend fun getIMToken(): NetworkResponse<IMToken>

    /**
     * The client id is sent as a query parameter, and the payload has the same IMToken type as the
     * other provider's endpoint.
     */
    @GET("im/wildfire/token")
    suspend fun getWildfireIMToken(@Query("clientId") imClientId: String): NetworkResponse<IMToken>

    @PUT("user/feedback/logs")
    suspend fun bindLogToFeedback(@Body bindFeedbackReq: LogFeedbackReq): NetworkResponse<Any>

    /**
     * Mute state is read and written on the same path, with a GET here and a form-encoded PUT
     * below.
     */
    @GET("user/sys-notify/mute")
    suspend fun getSystemMuteState(): NetworkResponse<Boolean?>

    @PUT("user/sys-notify/mute")
    @FormUrlEncoded
    suspend fun muteSystemMsg(@Field("mute") isMute: Boolean): NetworkResponse<Any>

    /**
     * Both paging values are sent unchecked as query parameters.
     */
    @GET("user/invite-records")
    suspend fun getHistoryInvitations(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): NetworkResponse<List<SelfieInvitation>>

    /**
     * The Long payload is what SelfieRemoteDataSource.submitFeedBack declares as its result.
     */
    @POST("user/feedback")
    suspend fun submitFeedback(@Body feedbackReq: FeedbackReq): NetworkResponse<Long>

    /**
     *  @param channelCode 渠道码
     */
    @PUT("user/channel")
    @FormUrlEncoded
    suspend fun bindToChannel(@Field("channelCode")channelCode: String): NetworkResponse<Any?>

    /**
     * The channel code fills the idCode path segment, and Retrofit percent-encodes it by default.
     */
    @GET("channel-config/id-code/{idCode}")
    suspend fun getChannelInfo(@Path("idCode")channelCode: String): NetworkResponse<ChannelInfo?>

    @GET("user/random-nickname")
    suspend fun getRandomNickname(): NetworkResponse<String>

    /**
     * The method takes no arguments, so it passes no language value of its own.
     */
    @PUT("user/language")
    suspend fun updateSelfieLanguage(): NetworkResponse<Any?>

    @GET("user/partner-ticket")
    suspend fun getChannelPartnerUrl(): NetworkResponse<String?>

    @GET("user/link")
    suspend fun getSelfieLink(): NetworkResponse<SelfieLink?>

    /**
     * Read and update share this path. The PUT below takes a request body and returns the same
     * nullable SelfieAddedRes.
     */
    @GET("user/config")
    suspend fun getSelfieAddedConfig(): NetworkResponse<SelfieAddedRes?>

    @PUT("user/config")
    suspend fun updateSelfieAddedConfig(@Body req: SelfieAddedReq?): NetworkResponse<SelfieAddedRes?>

}
