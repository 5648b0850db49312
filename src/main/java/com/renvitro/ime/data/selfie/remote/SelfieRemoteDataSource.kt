/*
 * Declares the profile and settings operations as suspend functions that return plain values
 * instead of NetworkResponse. It mirrors SelfieRemoteApi with some names changed, such as
 * getLatestSelfie for getSelfie and getSelfieChannel for getChannelInfo.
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

interface SelfieRemoteDataSource {

    suspend fun getLatestSelfie(): UserSelfieRes

    suspend fun updateSelfie(req: SelfieReq): UserSelfieRes

    /**
     * This returns a plain String while the endpoint yields an IMToken, so an implementation has
     * to extract the token text.
     */
    suspend fun getIMToken(): String

    suspend fun getWildfireIMToken(clientId: String): String

    suspend fun bindLogToFeedback(bindFeedbackReq: LogFeedbackReq)

    /**
     * The result is a non-null Boolean, but the endpoint is typed Boolean?, so an implementation
     * has to settle the null case.
     */
    suspend fun getSystemMuteState(): Boolean

    suspend fun muteSystemMsg(isMute: Boolean)

    suspend fun getHistoryInvitations(pageIndex: Int, pageSize: Int): List<SelfieInvitation>

    suspend fun submitFeedBack(feedbackReq: FeedbackReq): Long

    suspend fun bindChannel(channelCode: String)

    /**
     * The result is nullable like its endpoint's, so a lookup may return null instead of a
     * ChannelInfo.
     */
    suspend fun getSelfieChannel(channelCode: String): ChannelInfo?

    suspend fun getRandomNickName(): String

    /**
     * Like its endpoint, this takes no language argument.
     */
    suspend fun updateSelfieLanguage()

    /**
     * 获取渠道对应合作方的专属链接
     */
    suspend fun getChannelPartnerUrl(): String?

    suspend fun getSelfieLink(): SelfieLink?

    suspend fun getSelfieAddedConfig():SelfieAddedRes?

    suspend fun updateSelfieAddedConfig(req: SelfieAddedReq?):SelfieAddedRes?
}
