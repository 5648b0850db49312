/*
 * Declares the Retrofit endpoints for signing in, signing out and deleting the account, along with
 * the SMS verification-code requests these flows use. Every call suspends and wraps its payload in
 * NetworkResponse, which LoginOutRemoteDataSourceImpl unwraps before anything reaches callers.
 */
package com.renvitro.ime.data.selfie.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.selfie.entity.LoginInfo
import com.renvitro.ime.data.selfie.entity.VerifyCode
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginOutRemoteApi {

    /**
     * The code and a type field are form-encoded. Callers that leave out type send LOGOFF_CODE, so
     * this check targets logoff codes unless another type is given.
     */
    @POST("sms/verify-code/check")
    @FormUrlEncoded
    suspend fun verifyLogoffCode(
        @Field("code") code: String,
        @Field("type") type: String = "LOGOFF_CODE"
    ): NetworkResponse<Any>

    /**
     * The caller-built body is sent as is. The version header defaults to V2 when that argument is
     * left out, which is the case for every call from the data source.
     */
    @POST("auth/login")
    suspend fun login(
        @Body data: RequestBody,
        @Header("X-Boya-Api-Version") version: String = "V2"
    ): NetworkResponse<LoginInfo>

    /**
     * This overload differs from the one above only by parameter type: the String token goes out
     * as a form field instead of a raw body.
     */
    @POST("auth/login/one-key")
    @FormUrlEncoded
    suspend fun login(
        @Field("loginToken") loginToken: String
    ): NetworkResponse<LoginInfo>

    @POST("auth/logout")
    suspend fun logout(): NetworkResponse<Any>

    /**
     * Unlike in verifyLogoffCode, the code travels in the URL query string of this POST, not in a
     * form body.
     */
    @POST("user/logoff")
    suspend fun logoff(@Query("code") code: String): NetworkResponse<Any>

    @GET("sms/logoff/verify-code")
    suspend fun getLogoffVerifyCode(): NetworkResponse<VerifyCode>

    /**
     * All four values go out as form fields exactly as given; no nonce or signature is computed
     * here.
     */
    @POST("sms/login/verify-code")
    @FormUrlEncoded
    suspend fun getLoginVerifyCode(
        @Field("nonce") nonce: String,
        @Field("phone") phone: String,
        @Field("sign") sign: String,
        @Field("timestamp") timestamp: Long
    ): NetworkResponse<VerifyCode>
}
