/*
 * Wraps a persisted Selfie record, offering it as flows and one-shot reads and changing it through
 * builder copies passed to the store's updateData. An id-less record reads as absent; premium
 * fields are replaced by updateSelfiePremiumRights and carried over by
 * updateSelfieWithoutPremiumRights.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.data.persistent.proto.Selfie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SelfieDataStoreImpl(private val dataStore: SelfiePersistentDataStore) : SelfieDataStore {

    /**
     * A missing or id-less selfie yields an empty list, never null.
     */
    override val selfiePremiumRightsFlow: Flow<List<PremiumRight>> = selfieFlow.map {
        it?.rightList ?: listOf()
    }

    // A stored selfie without an id counts as no selfie
    override val selfieFlow: Flow<Selfie?>
        get() = dataStore.data.map { if (it.id.isNullOrEmpty()) null else it }

    /**
     * Returns the current state from the first emission only.
     */
    override suspend fun getSelfie(): Selfie? = selfieFlow.first()

    override suspend fun updateSelfie(transform: (t: Selfie) -> Selfie) {
        dataStore.updateData { transform(it) }
    }

    // Keeps the stored premium state; the given selfie must not carry rights of its own
    override suspend fun updateSelfieWithoutPremiumRights(selfie: Selfie) {
        // Stored rights are appended below, so any incoming rights would get mixed in with them.
        require(selfie.rightCount == 0)
        dataStore.updateData {
            selfie
                .toBuilder()
                .setPremium(it.premium)
                .setPremiumExpiration(it.premiumExpiration)
                .addAllRight(it.rightList)
                .build()
        }
    }

    override suspend fun updateIndexType(indexType: Int) {
        dataStore.updateData {
            it.toBuilder()
                .setIndexType(indexType)
                .build()
        }
    }

    override suspend fun updateSelfiePremiumRights(
        premium: String,
        premiumExpiration: Long,
        rights: List<PremiumRight>
    ) {
        // Clearing first replaces the rights list instead of appending to it.
        dataStore.updateData {
            it.toBuilder()
                .setPremium(premium)
                .setPremiumExpiration(premiumExpiration)
                .clearRight()
                .addAllRight(rights)
                .build()
        }
    }

    /**
     * Marks the channel bound and records its code in one update.
     */
    override suspend fun bindChannel(channelCode: String) {
        dataStore.updateData {
            it.toBuilder()
                .setIsBoundChannel(true)
                .setChannelCode(channelCode)
                .build()
        }
    }
}
