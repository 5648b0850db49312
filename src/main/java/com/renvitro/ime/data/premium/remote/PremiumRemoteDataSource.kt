/*
 * Mirrors each call of PremiumRemoteApi with the NetworkResponse wrapper removed, so every method
 * returns the body type directly. Implementations decide how a failed response surfaces.
 */
package com.renvitro.ime.data.premium.remote

import com.renvitro.ime.data.premium.entity.PaidPremium
import com.renvitro.ime.data.premium.entity.Premium
import com.renvitro.ime.data.premium.entity.PremiumOrder
import com.renvitro.ime.data.premium.entity.PremiumOrderState
import com.renvitro.ime.data.premium.entity.PremiumRightRes
import com.renvitro.ime.data.premium.entity.WXPay

interface PremiumRemoteDataSource {
    suspend fun getPaidPremiums(): List<PaidPremium>
    suspend fun getPremiums(): List<Premium>
    suspend fun getPremiumRights(): List<PremiumRightRes>

    /**
     * @param code Premium's code
     * @param type order type
     */
    suspend fun createPremiumOrder(code: String, type: Int): PremiumOrder

    suspend fun getPremiumOrders(state: Int): List<PremiumOrder>

    suspend fun getPremiumOrderState(orderNo: String): PremiumOrderState

    /**
     * Returns Unit, which drops the untyped body that the API call yields.
     */
    suspend fun cancelPremiumOrder(orderNo: String)

    suspend fun wechatPay(orderNo: String): WXPay
}
