/*
 * Declares sign-in, sign-out and account-deletion operations as suspend calls that return plain
 * entities, or nothing, instead of NetworkResponse, so callers never handle the transport
 * envelope.
 */
package com.renvitro.ime.data.selfie.remote

import com.renvitro.ime.data.selfie.entity.LoginInfo
import com.renvitro.ime.data.selfie.entity.VerifyCode
import okhttp3.RequestBody

interface LoginOutRemoteDataSource {

    suspend fun login(data: RequestBody): LoginInfo

    suspend fun login(loginToken: String): LoginInfo

    suspend fun logout()

    suspend fun logoff(verifyCode: String)

    suspend fun getLoginVerifyCode(
        nonce: String,
        phone: String,
        sign: String,
        timestamp: Long
    ): VerifyCode

    suspend fun getLogoffVerifyCode(): VerifyCode

    suspend fun verifyLogoffCode(code: String)


}
