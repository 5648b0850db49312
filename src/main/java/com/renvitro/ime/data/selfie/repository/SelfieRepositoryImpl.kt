/*
 * Forwards remote and store calls by delegation, but overrides the ones that change the selfie so
 * that each remote result is written to the store and its channel code is copied into the shared
 * preference. syncSelfie is the only way to fetch the latest selfie.
 */
package com.renvitro.ime.data.selfie.repository

import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.data.selfie.entity.SelfieReq
import com.renvitro.ime.data.selfie.entity.UserSelfieRes
import com.renvitro.ime.data.selfie.remote.SelfieRemoteDataSource
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.proto.SelfieDataStore

class SelfieRepositoryImpl(
    private val selfieRemoteDataSource: SelfieRemoteDataSource,
    private val selfieDataStore: SelfieDataStore,
    private val commonMutablePref: CommonMutablePref,
) : SelfieRepository, SelfieRemoteDataSource by selfieRemoteDataSource, SelfieDataStore by selfieDataStore {

    /**
     * Returns the server response unchanged, after the store write and the channel-code update
     * have run.
     */
    override suspend fun updateSelfie(req: SelfieReq): UserSelfieRes =
        selfieRemoteDataSource.updateSelfie(req).also { selfie ->
            selfieDataStore.updateSelfieWithoutPremiumRights(selfie.toLocalSelfie())
            setChannelCode(selfie.channelCode)
        }

    override suspend fun getLatestSelfie(): UserSelfieRes = throw NotImplementedError("getLatestSelfie can't be called independently, call syncSelfie instead.")

    override suspend fun syncSelfie(): Selfie =
        selfieRemoteDataSource
            .getLatestSelfie()
            .toLocalSelfie()
            .also { selfie ->
                selfieDataStore.updateSelfieWithoutPremiumRights(selfie)
                setChannelCode(selfie.channelCode)
            }

    /**
     * Sends a request with only indexType set, so the change goes through the same store and
     * preference updates.
     */
    override suspend fun updateIndexType(indexType: Int) {
        updateSelfie(
            SelfieReq(
                indexType = indexType,
            ),
        )
    }

    /**
     * The remote bind runs first, so if it throws, the store and the preference stay unchanged.
     */
    override suspend fun bindChannel(channelCode: String) {
        selfieRemoteDataSource.bindChannel(channelCode)
        selfieDataStore.bindChannel(channelCode)
        setChannelCode(channelCode)
    }

    private fun setChannelCode(channelCode: String?) {
        // Null or empty codes are skipped, so a response without a code never clears the stored
        // one.
        if (!channelCode.isNullOrEmpty()) {
            commonMutablePref.channelCode = channelCode
        }
    }
}
