/*
 * Adapts the injected UserApi to the UserRemoteDataSource contract, and each method calls one
 * UserApi endpoint. Methods that return nothing hand the response to checkResponseCode. Methods
 * that return data return what getResponseData yields. The logout, logoff, verification-code and
 * verify methods return the BaseRespond unchanged, so their callers handle status themselves. The
 * only state is the userApi reference.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.UserRes
import com.renvitro.ime.datasource.network.entity.VerifyCode
import com.renvitro.ime.datasource.network.entity.response.AreasRes
import com.renvitro.ime.datasource.network.entity.response.LoginDevice

import okhttp3.RequestBody

class UserRemoteDataSourceImpl(private val userApi: UserApi) : UserRemoteDataSource {

    /**
     * Reuses the same updateUser endpoint as updateUser, with a request built from indexType
     * alone, and does not return the user data in the response.
     */
    override suspend fun updateIndexType(indexType: Int) {
        val req = UserReq(indexType = indexType)
        checkResponseCode(userApi.updateUser(req))
    }


    /**
     * Only the link property of the data from getResponseData reaches the caller.
     */
    override suspend fun getUserLink(teamId: Long): String {
        return getResponseData(userApi.getUserLink(teamId)).link
    }

    override suspend fun updateUser(userReq: UserReq): UserRes = getResponseData(userApi.updateUser(userReq))

    override suspend fun getAreasByCode(code: String?): List<AreasRes> = getResponseData(userApi.getAreasByCode(code))

    /**
     * The three password methods send the caller's prebuilt body and version through unchanged;
     * this layer does not inspect or encode either.
     */
    override suspend fun initPassword(data: RequestBody, version: String) {
        checkResponseCode(userApi.initPassword(data, version))
    }

    override suspend fun updatePassword(data: RequestBody, version: String) {
        checkResponseCode(userApi.updatePassword(data, version))
    }

    override suspend fun resetPassword(data: RequestBody, version: String) {
        checkResponseCode(userApi.resetPassword(data, version))
    }

    /**
     * No status check runs here; the raw response goes back to the caller.
     */
    override suspend fun loginOut(): BaseRespond<Any> = userApi.logout()

    /**
     * Two logoff overloads hit different UserApi signatures; this one forwards the code, which may
     * be null, along with the type.
     */
    override suspend fun logoff(verifyCode: String?, type: Int): BaseRespond<Any> =
        userApi.logoff(verifyCode, type)

    override suspend fun logoff(): BaseRespond<Any> = userApi.logoff()

    /**
     * Shares one getVerifyCode endpoint with getUnbindSnVerifyCode, and only the fixed purpose
     * string differs.
     */
    override suspend fun getLogoffVerifyCode(): BaseRespond<VerifyCode> = userApi.getVerifyCode("LOGOFF_CODE")

    override suspend fun getEmailLogoffVerifyCode(): BaseRespond<VerifyCode> = userApi.getEmailLogoffVerifyCode()

    override suspend fun getUnbindSnVerifyCode(): BaseRespond<VerifyCode> = userApi.getVerifyCode("UNBIND_CARD")

    override suspend fun verifyLogoffCode(code: String?): BaseRespond<Any> = userApi.verifyLogoffCode(code)

    override suspend fun verifyLogoffPwd(data: RequestBody): BaseRespond<Any> = userApi.verifyLogoffPwd(data)

    override suspend fun verifyEmailLogoffCode(code: String?): BaseRespond<Any> = userApi.verifyEmailLogoffCode(code)

    override suspend fun getUserFromRemote(): UserRes = getResponseData(userApi.getUser())

    override suspend fun updateUserLocale() {
        checkResponseCode(userApi.updateUserLocale())
    }

    override suspend fun randomNickName(): String = getResponseData(userApi.randomNickName())

    override suspend fun submitFeedBack(content: String, images: List<String>): Long {
        val req = FeedbackReq(content, images)
        return getResponseData(userApi.feedback(req))
    }

    override suspend fun bindLogToFeedback(id: Long, logFiles: List<String>) {
        val req = BindFeedbackReq(id, logFiles)
        checkResponseCode(userApi.bindFeedLog(req))
    }

    override suspend fun bindChannel(channelCode: String?) {
        // orEmpty turns a null channelCode into an empty string, so the endpoint never receives
        // null.
        checkResponseCode(userApi.bindChannel(channelCode.orEmpty()))
    }

    /**
     * pageIndex and pageSize pass through without range checks.
     */
    override suspend fun getInviteRecords(pageIndex: Int, pageSize: Int): List<InviteRecordRes>
        = getResponseData(userApi.getInviteRecords(pageIndex, pageSize))

    override suspend fun getPartnerUrl(): String = getResponseData(userApi.getPartnerUrl())

    override suspend fun unbindSn(code: String?, sn: String) {
        checkResponseCode(userApi.unbindSn(code, sn))
    }

    override suspend fun getLoginDevices(): List<LoginDevice> = getResponseData(userApi.getLoginDevices())

    override suspend fun deviceKickOut(deviceId: Long) {
        checkResponseCode(userApi.deviceKickOut(deviceId))
    }
}
