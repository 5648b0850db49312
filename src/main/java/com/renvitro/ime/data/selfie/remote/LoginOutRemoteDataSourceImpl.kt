/*
 * Forwards each call to LoginOutRemoteApi and keeps its default header and code type. Calls with a
 * payload return responseData, and calls without one run checkResponseCode on the envelope.
 */
package com.renvitro.ime.data.selfie.remote

import okhttp3.RequestBody

class LoginOutRemoteDataSourceImpl constructor(
    private val selfieRemoteApi: LoginOutRemoteApi
) : LoginOutRemoteDataSource {

    /**
     * The return type is inferred from responseData, so it must match the LoginInfo declared by
     * the interface for this override to compile.
     */
    override suspend fun login(data: RequestBody) = selfieRemoteApi.login(data).responseData

    override suspend fun login(loginToken: String) =
        selfieRemoteApi.login(loginToken).responseData

    /**
     * The call has no payload, yet the envelope still goes through checkResponseCode instead of
     * being dropped.
     */
    override suspend fun logout() {
        selfieRemoteApi.logout().checkResponseCode()
    }

    override suspend fun logoff(verifyCode: String) {
        selfieRemoteApi.logoff(verifyCode).checkResponseCode()
    }

    override suspend fun getLoginVerifyCode(
        nonce: String,
        phone: String,
        sign: String,
        timestamp: Long
    ) = selfieRemoteApi.getLoginVerifyCode(nonce, phone, sign, timestamp).responseData

    override suspend fun getLogoffVerifyCode() = selfieRemoteApi.getLogoffVerifyCode().responseData

    override suspend fun verifyLogoffCode(code: String) {
        selfieRemoteApi.verifyLogoffCode(code).checkResponseCode()
    }
}
