/*
 * Implements SelfieRepository by forwarding every member unchanged to the injected
 * SelfieRepository. Callers depend on this class while the repository does all the real work.
 * Suspend functions return whatever the delegate returns, including nulls and exceptions. The two
 * Flow properties re-read the delegate's property on each access instead of caching it. No state
 * lives here, so consistency between an update call and later flow emissions depends entirely on
 * the repository.
 */
package com.renvitro.ime.data.selfie.domain

import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.data.selfie.entity.ChannelInfo
import com.renvitro.ime.data.selfie.entity.FeedbackReq
import com.renvitro.ime.data.selfie.entity.LogFeedbackReq
import com.renvitro.ime.data.selfie.entity.SelfieAddedReq
import com.renvitro.ime.data.selfie.entity.SelfieAddedRes
import com.renvitro.ime.data.selfie.entity.SelfieLink
import com.renvitro.ime.data.selfie.entity.SelfieReq
import com.renvitro.ime.data.selfie.entity.UserSelfieRes
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import kotlinx.coroutines.flow.Flow

class SelfieUseCase(private val selfieRepository: SelfieRepository) : SelfieRepository {

    override suspend fun getSelfie(): Selfie? =
        selfieRepository.getSelfie()

    /**
     * A non-null Selfie is returned, unlike getSelfie above, which may yield null; both values
     * come directly from the delegate.
     */
    override suspend fun syncSelfie(): Selfie {
        return selfieRepository.syncSelfie()
    }

    /**
     * Custom getter, so each read returns the delegate's current flow. Collectors see exactly its
     * emissions, including null.
     */
    override val selfieFlow: Flow<Selfie?>
        get() = selfieRepository.selfieFlow

    /**
     * The transform lambda is handed over untouched. Whether, when and on which Selfie it runs is
     * decided by the repository.
     */
    override suspend fun updateSelfie(transform: (Selfie) -> Selfie) {
        selfieRepository.updateSelfie(transform)
    }

    /**
     * Takes a whole Selfie, whereas updateSelfiePremiumRights below takes premium, expiration and
     * rights separately; both only forward.
     */
    override suspend fun updateSelfieWithoutPremiumRights(selfie: Selfie) {
        selfieRepository.updateSelfieWithoutPremiumRights(selfie)
    }

    override suspend fun updateSelfiePremiumRights(
        premium: String,
        premiumExpiration: Long,
        rights: List<PremiumRight>
    ) {
        selfieRepository.updateSelfiePremiumRights(premium, premiumExpiration, rights)
    }

    /**
     * Like selfieFlow, this getter returns the delegate's flow on every access rather than a
     * stored copy.
     */
    override val selfiePremiumRightsFlow: Flow<List<PremiumRight>>
        get() = selfieRepository.selfiePremiumRightsFlow

    override suspend fun updateSelfieLanguage() {
        selfieRepository.updateSelfieLanguage()
    }

    override suspend fun updateIndexType(indexType: Int) {
        selfieRepository.updateIndexType(indexType)
    }

    /**
     * Returns the delegate's token string. getWildfireIMToken below differs only in passing a
     * clientId through.
     */
    override suspend fun getIMToken(): String =
        selfieRepository.getIMToken()

    override suspend fun getWildfireIMToken(clientId: String): String =
        selfieRepository.getWildfireIMToken(clientId)

    override suspend fun getSelfieAddedConfig(): SelfieAddedRes? {
        return selfieRepository.getSelfieAddedConfig()
    }

    override suspend fun getSelfieChannel(channelCode: String): ChannelInfo? {
        return selfieRepository.getSelfieChannel(channelCode)
    }


    /**
     * Written with return, but this only passes on the delegate's Unit result; nothing is
     * produced.
     */
    override suspend fun bindChannel(channelCode: String) {
        return selfieRepository.bindChannel(channelCode)
    }

    override suspend fun updateSelfieAddedConfig(req: SelfieAddedReq?): SelfieAddedRes? =
        selfieRepository.updateSelfieAddedConfig(req)

    override suspend fun getLatestSelfie(): UserSelfieRes =
        selfieRepository.getLatestSelfie()

    override suspend fun getRandomNickName(): String =
        selfieRepository.getRandomNickName()

    /**
     * An overload distinct from the transform-based updateSelfie: it takes a SelfieReq and returns
     * the delegate's UserSelfieRes.
     */
    override suspend fun updateSelfie(req: SelfieReq): UserSelfieRes =
        selfieRepository.updateSelfie(req)

    /**
     * Return types here and in the next few members are inferred from the delegate's signatures,
     * so they change if the repository's do.
     */
    override suspend fun getHistoryInvitations(pageIndex: Int, pageSize: Int) =
        selfieRepository.getHistoryInvitations(pageIndex, pageSize)

    override suspend fun muteSystemMsg(isMute: Boolean) =
        selfieRepository.muteSystemMsg(isMute)

    override suspend fun getSystemMuteState() =
        selfieRepository.getSystemMuteState()

    /**
     * Returns the Long the delegate produces for the submitted feedback.
     */
    override suspend fun submitFeedBack(feedbackReq: FeedbackReq): Long
        = selfieRepository.submitFeedBack(feedbackReq)


    override suspend fun bindLogToFeedback(bindFeedbackReq: LogFeedbackReq) =
        selfieRepository.bindLogToFeedback(bindFeedbackReq)

    override suspend fun getChannelPartnerUrl(): String? =
        selfieRepository.getChannelPartnerUrl()

    override suspend fun getSelfieLink(): SelfieLink? =
        selfieRepository.getSelfieLink()
}
