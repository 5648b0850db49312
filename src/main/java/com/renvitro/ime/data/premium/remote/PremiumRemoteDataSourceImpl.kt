/*
 * Adapts a PremiumRemoteApi to the PremiumRemoteDataSource interface. Each suspend method forwards
 * its arguments unchanged to the API call of the same name and returns the responseData of the
 * wrapper it gets back, so callers receive entities rather than response wrappers. The class keeps
 * no state beyond the injected API.
 */
package com.renvitro.ime.data.premium.remote

import com.renvitro.ime.data.premium.entity.PaidPremium
import com.renvitro.ime.data.premium.entity.Premium
import com.renvitro.ime.data.premium.entity.PremiumOrder
import com.renvitro.ime.data.premium.entity.PremiumOrderState
import com.renvitro.ime.data.premium.entity.PremiumRightRes
import com.renvitro.ime.data.premium.entity.WXPay

class PremiumRemoteDataSourceImpl(
    private val premiumRemoteApi: PremiumRemoteApi
) : PremiumRemoteDataSource {

    override suspend fun getPremiums(): List<Premium> {
        return premiumRemoteApi.getPremiums().responseData
    }

    override suspend fun getPremiumRights(): List<PremiumRightRes> {
        return premiumRemoteApi.getPremiumRights().responseData
    }

    override suspend fun getPaidPremiums(): List<PaidPremium> {
        return premiumRemoteApi.getPaidPremiums().responseData
    }

    override suspend fun createPremiumOrder(code: String, type: Int): PremiumOrder {
        return premiumRemoteApi.createPremiumOrder(code, type).responseData
    }

    /**
     * Cancelling has no payload to return, so instead of reading responseData it only calls
     * checkResponseCode on the wrapper.
     */
    override suspend fun cancelPremiumOrder(orderNo: String) {
        premiumRemoteApi.cancelPremiumOrder(orderNo).checkResponseCode()
    }

    override suspend fun getPremiumOrderState(orderNo: String): PremiumOrderState {
        return premiumRemoteApi.getPremiumOrderState(orderNo).responseData
    }

    /**
     * The state value is forwarded as given; this class neither validates nor filters it.
     */
    override suspend fun getPremiumOrders(state: Int): List<PremiumOrder> {
        return premiumRemoteApi.getPremiumOrders(state).responseData
    }

    override suspend fun wechatPay(orderNo: String): WXPay {
        return premiumRemoteApi.wechatPay(orderNo).responseData
    }
}
