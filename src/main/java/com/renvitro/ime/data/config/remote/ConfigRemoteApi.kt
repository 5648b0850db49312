/*
 * Declares the Retrofit endpoints the config layer calls, each a suspend function that Retrofit
 * implements from these annotations. Every call except submitFailLog wraps its body in
 * NetworkResponse, which ConfigRemoteDataSourceImpl unwraps. getNewConfig takes its whole address
 * from the caller through @Url instead of a fixed path.
 */
package com.renvitro.ime.data.config.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ConfigRemoteApi {
    @GET("app/config")
    suspend fun getConfig(): NetworkResponse<AppConfig>

    @GET
    suspend fun getNewConfig(
        @Url url: String
    ): NetworkResponse<AppConfig>

    /**
     * Hits the same path as getConfig but reads the body as Any, so callers learn only whether the
     * request succeeded.
     */
    @GET("app/config")
    suspend fun ping(): NetworkResponse<Any>

    @GET("app/version/info")
    suspend fun getUpgradeInfo(): NetworkResponse<UpgradeInfo>

    @GET("app/message-template")
    suspend fun getIMEShareTemplate(
        @Query("code") code: String = "keyboard_description_shareapp"
    ): NetworkResponse<String>

    @GET("channel-config/id-code/{idCode}")
    suspend fun getChannelInfo(
        @Path("idCode") idCode: String
    ): NetworkResponse<ChannelRes>

    @GET("web/user/{token}")
    suspend fun getUserFromToken(
        @Path("token") token: String,
    ): NetworkResponse<UserFromTokenRes>

    @GET("web/team/{token}")
    suspend fun getTeamFromToken(
        @Path("token") token: String,
    ): NetworkResponse<TeamFromTokenRes>

    /**
     * Sends the three values as form fields; Retrofit leaves out bizNo when additionNo is null.
     */
    @POST("app/report")
    @FormUrlEncoded
    suspend fun submitFailLog(
        @Field("bizType") type: String,
        @Field("content") content: String,
        @Field("bizNo") additionNo: String? = null
    )
}
