/*
 * Declares the Retrofit endpoints for account work: profile, passwords, SMS and email verify
 * codes, login, log-off, feedback, devices and scan-to-login. Retrofit builds each suspend call
 * from its annotations. @Body goes through the configured converter, @Field values are
 * form-encoded, and @Query or @Path values go into the URL. Every call returns the BaseRespond
 * envelope.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.AuthScanRes
import com.renvitro.ime.datasource.network.entity.LoginInfo
import com.renvitro.ime.datasource.network.entity.UserLinkRes
import com.renvitro.ime.datasource.network.entity.UserRes
import com.renvitro.ime.datasource.network.entity.VerifyCode
import com.renvitro.ime.datasource.network.entity.response.AreasRes
import com.renvitro.ime.datasource.network.entity.response.LoginDevice

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit resumes each suspend call with the decoded body on a 2xx response and throws
 * HttpException otherwise, so callers must catch errors.
 */
interface UserApi {

    @PUT("user")
    suspend fun updateUser(@Body req: UserReq): BaseRespond<UserRes>

    @GET("user/info")
    suspend fun getUser(): BaseRespond<UserRes>

    @FormUrlEncoded
    @PUT("user/unbind-card")
    suspend fun unbindSn(@Field("code") code: String?, @Field("sn") sn: String): BaseRespond<Any>

    /**
     * The init, change and reset password endpoints share one shape: a prebuilt RequestBody that
     * carries its own content type, plus the API-version header.
     */
    @PUT("user/pwd")
    suspend fun initPassword(
        @Body data: RequestBody,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<Any>

    @PUT("user/pwd/change")
    suspend fun updatePassword(
        @Body data: RequestBody,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<Any>

    @PUT("user/pwd/reset")
    suspend fun resetPassword(
        @Body data: RequestBody,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<Any>

    @GET("user/random-nickname")
    suspend fun randomNickName(): BaseRespond<String>

    /**
     * Multipart upload. The data part carries the RequestBody. When file stays at its null
     * default, Retrofit omits that part and the request holds only data.
     */
    @POST("user/feedback/anonymous")
    @Multipart
    suspend fun feedbackAnyone(@Part("data") data: RequestBody, @Part file: MultipartBody.Part? = null): BaseRespond<Any>

    /**
     * Unlike feedbackAnyone, this sends FeedbackReq through the body converter rather than as
     * multipart, and the envelope's payload is a Long.
     */
    @POST("user/feedback")
    suspend fun feedback(@Body feedbackReq: FeedbackReq): BaseRespond<Long>

    @PUT("user/feedback/logs")
    suspend fun bindFeedLog(@Body bindFeedbackReq: BindFeedbackReq): BaseRespond<Any>

    @FormUrlEncoded
    @PUT("user/channel")
    suspend fun bindChannel(@Field("channelCode") channelCode: String): BaseRespond<Any>

    /**
     * type defaults to LOGOFF_CODE, so a caller checking a log-off code passes only the code. A
     * null code is dropped from the form.
     */
    @FormUrlEncoded
    @POST("sms/verify-code/check")
    suspend fun verifyLogoffCode(@Field("code") code: String?, @Field("type") type: String = "LOGOFF_CODE"): BaseRespond<Any>

    @POST("user/pwd/check")
    suspend fun verifyLogoffPwd(@Body data: RequestBody): BaseRespond<Any>

    @PUT("user/language")
    suspend fun updateUserLocale(): BaseRespond<Any>

    @GET("app/district")
    suspend fun getAreasByCode(@Query("pcode") code: String? = null): BaseRespond<List<AreasRes>>

    /**
     * Two overloads share this name. This one, keyed only by type, requests a log-off code. The
     * next one posts to the login endpoint with a phone plus nonce, sign and timestamp.
     */
    @FormUrlEncoded
    @POST("sms/verify-code")
    suspend fun getVerifyCode(@Field("type") type: String = "LOGOFF_CODE"): BaseRespond<VerifyCode>

    @FormUrlEncoded
    @POST("sms/login/verify-code")
    suspend fun getVerifyCode(@Field("nonce") nonce: String, @Field("phone") phone: String, @Field("sign") sign: String, @Field("timestamp") timestamp: Long): BaseRespond<VerifyCode>

    @FormUrlEncoded
    @POST("sms/find-pwd/verify-code")
    suspend fun getVerifyCodeByForget(@Field("nonce") nonce: String, @Field("phone") email: String, @Field("sign") sign: String, @Field("timestamp") timestamp: Long): BaseRespond<VerifyCode>

    @FormUrlEncoded
    @POST("sms/clear-key/verify-code")
    suspend fun clearKeyVerifyCode(@Field("nonce") nonce: String, @Field("phone") phone: String, @Field("sign") sign: String, @Field("timestamp") timestamp: Long): BaseRespond<VerifyCode>

    /**
     * login, loginPassword and loginEmail differ only in path. Each sends a prebuilt body with the
     * device-digest and API-version headers and yields LoginInfo.
     */
    @POST("auth/login")
    suspend fun login(
        @Body data: RequestBody,
        @Header("X-Boya-Device-Digest") digest: String,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<LoginInfo>

    @POST("auth/login/pwd")
    suspend fun loginPassword(
        @Body data: RequestBody,
        @Header("X-Boya-Device-Digest") digest: String,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<LoginInfo>

    @POST("auth/logout")
    suspend fun logout(): BaseRespond<Any>

    /**
     * Two logoff overloads exist. This one puts code (dropped when null) and type into the query
     * string of a POST. The other calls the no-code endpoint with no parameters.
     */
    @POST("user/logoff")
    suspend fun logoff(@Query("code") code: String?, @Query("type") type: Int): BaseRespond<Any>

    @POST("user/logoff/no-code")
    suspend fun logoff(): BaseRespond<Any>

    /**
     * Each map entry becomes one form field, sent alongside the same two headers as the other
     * login calls.
     */
    @FormUrlEncoded
    @POST("auth/login/one-key")
    suspend fun oneKeyLogin(
        @FieldMap params: Map<String, String>,
        @Header("X-Boya-Device-Digest") digest: String,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<LoginInfo>

    @FormUrlEncoded
    @PUT("user-key/clear")
    suspend fun clearUserKey(@Field("code") code: String?, @Field("phone") phone: String?): BaseRespond<Any>

    @GET("user/invite-records")
    suspend fun getInviteRecords(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseRespond<List<InviteRecordRes>>

    @FormUrlEncoded
    @POST("mail/verify-code")
    suspend fun getEmailLogoffVerifyCode(@Field("type") type: String = "LOGOFF_CODE"): BaseRespond<VerifyCode>

    @FormUrlEncoded
    @POST("mail/login/verify-code")
    suspend fun getEmailVerifyCode(@Field("nonce") nonce: String, @Field("email") email: String, @Field("sign") sign: String, @Field("timestamp") timestamp: Long): BaseRespond<VerifyCode>

    @FormUrlEncoded
    @POST("mail/verify-code/check")
    suspend fun verifyEmailLogoffCode(@Field("code") code: String?, @Field("type") type: String = "LOGOFF_CODE"): BaseRespond<Any>

    @FormUrlEncoded
    @POST("mail/find-pwd/verify-code")
    suspend fun getEmailVerifyCodeByForget(@Field("nonce") nonce: String, @Field("email") email: String, @Field("sign") sign: String, @Field("timestamp") timestamp: Long): BaseRespond<VerifyCode>

    @FormUrlEncoded
    @POST("mail/find-pwd/verify-code/check")
    suspend fun checkEmailVerifyCodeByForget(@Field("email") email: String, @Field("code") code: String): BaseRespond<Any>

    @FormUrlEncoded
    @POST("sms/find-pwd/verify-code/check")
    suspend fun checkVerifyCodeByForget(@Field("phone") phone: String, @Field("code") code: String): BaseRespond<Any>

    @POST("auth/login/email")
    suspend fun loginEmail(
        @Body data: RequestBody,
        @Header("X-Boya-Device-Digest") digest: String,
        @Header("X-Boya-Api-Version") version: String
    ): BaseRespond<LoginInfo>

    /**
     * The team id travels as a request header, not in the URL.
     */
    @GET("user/link")
    suspend fun getUserLink(@Header("X-Boya-Team") teamId: Long): BaseRespond<UserLinkRes>

    @GET("user-device/list")
    suspend fun getLoginDevices(): BaseRespond<List<LoginDevice>>

    /**
     * deviceId is substituted into the {deviceId} path segment, so the id picks which login device
     * is kicked out.
     */
    @PUT("user-device/kick-out/{deviceId}")
    suspend fun deviceKickOut(@Path(value = "deviceId") deviceId: Long): BaseRespond<Any>

    /**
     * The three scan calls post the same pubKey and token pair. Only authScan returns a payload
     * (AuthScanRes); confirm and cancel return just the envelope.
     */
    @FormUrlEncoded
    @POST("auth/scan/confirm")
    suspend fun authScanConfirm(@Field("pubKey") pubKey: String, @Field("token") token: String): BaseRespond<Any>

    @FormUrlEncoded
    @POST("auth/scan/cancel")
    suspend fun authScanCancel(@Field("pubKey") pubKey: String, @Field("token") token: String): BaseRespond<Any>

    @FormUrlEncoded
    @POST("auth/scan")
    suspend fun authScan(@Field("pubKey") pubKey: String, @Field("token") token: String): BaseRespond<AuthScanRes>

    @GET("user/partner-ticket")
    suspend fun getPartnerUrl(): BaseRespond<String>
}
