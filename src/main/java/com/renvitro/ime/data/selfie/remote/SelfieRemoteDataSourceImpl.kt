/*
 * Adapts SelfieRemoteApi to the SelfieRemoteDataSource interface. Each method makes a single call
 * on the injected API and returns the responseData field of its reply. Calls with no result
 * instead pass the reply to checkResponseCode and return nothing. No state is kept between calls,
 * so they can run in any order, and arguments such as request bodies, channel codes and paging
 * values are forwarded unchanged.
 */
package com.renvitro.ime.data.selfie.remote

import com.renvitro.ime.data.selfie.entity.ChannelInfo
import com.renvitro.ime.data.selfie.entity.FeedbackReq
import com.renvitro.ime.data.selfie.entity.LogFeedbackReq
import com.renvitro.ime.data.selfie.entity.SelfieAddedReq
import com.renvitro.ime.data.selfie.entity.SelfieAddedRes
import com.renvitro.ime.data.selfie.entity.SelfieInvitation
import com.renvitro.ime.data.selfie.entity.SelfieLink
import com.renvitro.ime.data.selfie.entity.SelfieReq
import com.renvitro.ime.data.selfie.entity.UserSelfieRes

/**
 * The API is the only dependency, and every method delegates to exactly one of its endpoints.
 */
class SelfieRemoteDataSourceImpl(private val selfieRemoteApi: SelfieRemoteApi) :
    SelfieRemoteDataSource {
    override suspend fun getLatestSelfie(): UserSelfieRes {
        return selfieRemoteApi.getSelfie().responseData
    }

    override suspend fun updateSelfie(req: SelfieReq): UserSelfieRes {
        return selfieRemoteApi.updateSelfie(req).responseData
    }

    /**
     * The nullable return type hands a null payload straight to the caller.
     */
    override suspend fun getSelfieLink(): SelfieLink? {
        return selfieRemoteApi.getSelfieLink().responseData;
    }

    /**
     * Unit-returning methods like this one never read responseData; the reply only goes through
     * checkResponseCode, so any failure handling lives there.
     */
    override suspend fun updateSelfieLanguage() {
        selfieRemoteApi.updateSelfieLanguage().checkResponseCode();
    }

    override suspend fun getRandomNickName(): String {
        return selfieRemoteApi.getRandomNickname().responseData;
    }

    override suspend fun submitFeedBack(feedbackReq: FeedbackReq): Long {
        return selfieRemoteApi.submitFeedback(feedbackReq).responseData;
    }

    override suspend fun bindLogToFeedback(bindFeedbackReq: LogFeedbackReq) {
        selfieRemoteApi.bindLogToFeedback(bindFeedbackReq).checkResponseCode();
    }

    override suspend fun bindChannel(channelCode: String) {
        selfieRemoteApi.bindToChannel(channelCode).checkResponseCode();
    }

    override suspend fun getSelfieChannel(channelCode: String): ChannelInfo? {
        return selfieRemoteApi.getChannelInfo(channelCode).responseData
    }

    /**
     * pageIndex and pageSize are not checked here, so zero or negative values reach the API as
     * given.
     */
    override suspend fun getHistoryInvitations(pageIndex: Int, pageSize: Int): List<SelfieInvitation> {
        return selfieRemoteApi.getHistoryInvitations(pageIndex, pageSize).responseData
    }

    override suspend fun getChannelPartnerUrl(): String? {
        return selfieRemoteApi.getChannelPartnerUrl().responseData;
    }

    override suspend fun muteSystemMsg(isMute: Boolean) {
        selfieRemoteApi.muteSystemMsg(isMute).checkResponseCode();
    }

    override suspend fun getSystemMuteState(): Boolean {
        // A null payload is reported as not muted, so callers always get a non-null Boolean.
        return selfieRemoteApi.getSystemMuteState().responseData ?: false;
    }

    override suspend fun getIMToken(): String {
        // Only the token field of the payload is returned, and the rest of the reply is dropped.
        return selfieRemoteApi.getIMToken().responseData.token;
    }

    override suspend fun getSelfieAddedConfig(): SelfieAddedRes? {
        return selfieRemoteApi.getSelfieAddedConfig().responseData
    }

    override suspend fun updateSelfieAddedConfig(req: SelfieAddedReq?): SelfieAddedRes? {
        return selfieRemoteApi.updateSelfieAddedConfig(req).responseData
    }

    override suspend fun getWildfireIMToken(clientId: String): String {
        // Works the same way as getIMToken but calls the Wildfire endpoint, keyed by clientId.
        return selfieRemoteApi.getWildfireIMToken(clientId).responseData.token
    }

}
