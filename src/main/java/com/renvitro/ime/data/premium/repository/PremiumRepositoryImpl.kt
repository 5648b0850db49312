/*
 * Implements the premium repository by handing order, payment and premium queries straight to the
 * injected remote data source, and by saving premium state into persistent storage.
 * syncPremiumRights fetches rights and then paid premiums remotely. It then writes the first paid
 * premium's name and end time, together with the converted rights, to the data store in a single
 * update call. Calling getPremiumRights on this class always throws, so rights reach storage only
 * through the sync.
 */
package com.renvitro.ime.data.premium.repository

import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.data.persistent.proto.PremiumRightKt
import com.renvitro.ime.data.premium.entity.PremiumRightRes
import com.renvitro.ime.data.premium.remote.PremiumRemoteDataSource
import com.renvitro.ime.persistent.proto.SelfieDataStore

class PremiumRepositoryImpl(
    private val premiumRemoteDataSource: PremiumRemoteDataSource,
    private val selfieDataStore: SelfieDataStore
) : PremiumRepository {
    /**
     *  1. Get premium rights.
     *  2. Get paid premiums.
     *  3. Save both of them to a persistent storage.
     */
    override suspend fun syncPremiumRights() {
        val rights = premiumRemoteDataSource.getPremiumRights()
        val premiums = premiumRemoteDataSource.getPaidPremiums()
        // The first list entry is taken as the earliest-expiring premium without any sorting here,
        // so this relies on the order the remote source returns. An empty list gives null.
        val earliestExpiringPremium = premiums.firstOrNull()
        // With no paid premium, the stored expiration falls back to 0L and the name to its
        // fallback below.
        val expiration = earliestExpiringPremium?.endTime ?: 0L
        selfieDataStore.updateSelfiePremiumRights(
            premium = earliestExpiringPremium?.name ?: "",
            premiumExpiration = expiration,
            rights = rights.map { right ->
                PremiumRightKt.Dsl._create(PremiumRight.newBuilder()).apply {
                    name = right.name
                    code = right.code
                    this.expiration = right.expiration
                }._build()
            }
        )
    }

    override suspend fun getPremiumRights(): List<PremiumRightRes> {
        // Always throws; rights reach storage only through syncPremiumRights, which reads them
        // from the remote source itself.
        throw NotImplementedError("getPremiumRights cannot be called independently, call syncPremiumRights instead.")
    }

    override suspend fun cancelPremiumOrder(orderNo: String) =
        premiumRemoteDataSource.cancelPremiumOrder(orderNo)

    override suspend fun createPremiumOrder(code: String, type: Int) =
        premiumRemoteDataSource.createPremiumOrder(code, type)

    override suspend fun getPaidPremiums() =
        premiumRemoteDataSource.getPaidPremiums()

    override suspend fun getPremiumOrderState(orderNo: String) =
        premiumRemoteDataSource.getPremiumOrderState(orderNo)

    override suspend fun getPremiumOrders(state: Int) =
        premiumRemoteDataSource.getPremiumOrders(state)

    override suspend fun getPremiums() =
        premiumRemoteDataSource.getPremiums()

    override suspend fun wechatPay(orderNo: String) =
        premiumRemoteDataSource.wechatPay(orderNo)
}
