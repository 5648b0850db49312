/*
 * Declares the contract for observing and changing a stored Selfie and its premium rights, through
 * flows and suspend calls.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.data.persistent.proto.Selfie
import kotlinx.coroutines.flow.Flow

interface SelfieDataStore {

    val selfieFlow: Flow<Selfie?>

    val selfiePremiumRightsFlow: Flow<List<PremiumRight>>

    /**
     * The transform is not a suspend function, so it cannot call other suspend code.
     */
    suspend fun updateSelfie(transform: (t: Selfie) -> Selfie)

    suspend fun updateSelfieWithoutPremiumRights(selfie: Selfie)

    suspend fun updateSelfiePremiumRights(
        premium: String,
        premiumExpiration: Long,
        rights: List<PremiumRight>
    )

    suspend fun updateIndexType(indexType: Int)

    suspend fun getSelfie(): Selfie?

    suspend fun bindChannel(channelCode : String)
}
