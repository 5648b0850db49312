/*
 * Declares user-account operations at a higher level than UserApi. Most methods return only the
 * payload (UserRes, String, a list) or nothing. The log-out, log-off, verify-code and
 * log-off-check methods return the BaseRespond envelope for the caller to inspect. Password
 * methods take the same RequestBody and version string as the UserApi password calls.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.UserRes
import com.renvitro.ime.datasource.network.entity.VerifyCode
import com.renvitro.ime.datasource.network.entity.response.AreasRes
import com.renvitro.ime.datasource.network.entity.response.LoginDevice

import okhttp3.RequestBody

interface UserRemoteDataSource {
    suspend fun getUserFromRemote(): UserRes
    suspend fun updateUserLocale()
    suspend fun randomNickName(): String
    suspend fun resetPassword(data: RequestBody, version: String)
    suspend fun updatePassword(data: RequestBody, version: String)
    suspend fun initPassword(data: RequestBody, version: String)
    suspend fun updateUser(userReq: UserReq): UserRes
    suspend fun updateIndexType(indexType: Int)
    suspend fun unbindSn(code: String?, sn: String)
    /**
     * A null code asks for the top level (UserApi.getAreasByCode sends no pcode).
     */
    suspend fun getAreasByCode(code: String?): List<AreasRes>
    suspend fun loginOut(): BaseRespond<Any>
    suspend fun logoff(verifyCode: String?, type: Int): BaseRespond<Any>
    suspend fun logoff(): BaseRespond<Any>
    /**
     * Returns a Long, the same type as UserApi.feedback's payload, and bindLogToFeedback takes a
     * Long id.
     */
    suspend fun submitFeedBack(content: String,images: List<String>):Long
    suspend fun bindLogToFeedback(id: Long, logFiles: List<String>)
    suspend fun getInviteRecords(pageIndex: Int, pageSize: Int): List<InviteRecordRes>
    suspend fun getLoginDevices(): List<LoginDevice>
    suspend fun getLogoffVerifyCode(): BaseRespond<VerifyCode>
    suspend fun getUserLink(teamId: Long): String
    suspend fun deviceKickOut(deviceId: Long)
    suspend fun getPartnerUrl(): String
    /**
     * channelCode is nullable here, while UserApi.bindChannel needs a non-null String, so an
     * implementation cannot pass null straight through.
     */
    suspend fun bindChannel(channelCode: String?)
    suspend fun getUnbindSnVerifyCode(): BaseRespond<VerifyCode>

    suspend fun verifyLogoffPwd(data: RequestBody): BaseRespond<Any>
    suspend fun verifyLogoffCode(code: String?): BaseRespond<Any>
    suspend fun getEmailLogoffVerifyCode(): BaseRespond<VerifyCode>
    suspend fun verifyEmailLogoffCode(code: String?): BaseRespond<Any>

}
