/*
 * Exposes login, logout and account-logoff requests by implementing LoginOutRemoteApi and
 * forwarding each call, with its arguments unchanged, to the injected LoginOutRemoteApi. The class
 * holds no state, adds no checks and imposes no call order. Every NetworkResponse and every
 * exception comes straight from the delegate.
 */
package com.renvitro.ime.data.selfie.domain

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.selfie.entity.LoginInfo
import com.renvitro.ime.data.selfie.entity.VerifyCode
import com.renvitro.ime.data.selfie.remote.LoginOutRemoteApi
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class LoginOutUseCase(private val loginOutRemoteApi: LoginOutRemoteApi) : LoginOutRemoteApi {

    /**
     * Form-encoded POST. The nonce, sign and timestamp are all supplied by the caller and passed
     * through without being generated or checked here.
     */
    @FormUrlEncoded
    @POST("sms/login/verify-code")
    override suspend fun getLoginVerifyCode(
        @Field("nonce") nonce: String,
        @Field("phone") phone: String,
        @Field("sign") sign: String,
        @Field("timestamp") timestamp: Long
    ): NetworkResponse<VerifyCode> =
        loginOutRemoteApi.getLoginVerifyCode(nonce, phone, sign, timestamp)


    @GET("sms/logoff/verify-code")
    override suspend fun getLogoffVerifyCode(): NetworkResponse<VerifyCode> =
        loginOutRemoteApi.getLogoffVerifyCode()

    @FormUrlEncoded
    @POST("auth/login/one-key")
    override suspend fun login(@Field("loginToken") loginToken: String): NetworkResponse<LoginInfo> =
        loginOutRemoteApi.login(loginToken)

    /**
     * Overloads the one-key login above. This variant sends a raw RequestBody plus a
     * caller-supplied API-version header instead of a single form field.
     */
    @POST("auth/login")
    override suspend fun login(
        @Body data: RequestBody,
        @Header("X-Boya-Api-Version") version: String
    ): NetworkResponse<LoginInfo> = loginOutRemoteApi.login(data, version)

    /**
     * Unlike verifyLogoffCode, the code travels as a URL query parameter rather than a form field.
     */
    @POST("user/logoff")
    override suspend fun logoff(@Query("code") code: String): NetworkResponse<Any> =
        loginOutRemoteApi.logoff(code)

    @POST("auth/logout")
    override suspend fun logout(): NetworkResponse<Any> =
        loginOutRemoteApi.logout()


    /**
     * Both values go as form fields; the result type is Any, so any payload is left to the caller
     * to interpret.
     */
    @FormUrlEncoded
    @POST("sms/verify-code/check")
    override suspend fun verifyLogoffCode(
        @Field("code") code: String,
        @Field("type") type: String
    ): NetworkResponse<Any> =
        loginOutRemoteApi.verifyLogoffCode(code, type)
}
