/*
 * Declares the plan and order operations with their payloads returned directly, without the
 * BaseRespond wrapper that PlanApi uses.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.entity.PayMethod

interface PlanRemoteDataSource {
    suspend fun getPaidPlans(): List<PaidPlanRes>

    /**
     * When no channel is given, it defaults to the one that PayMethod.Wechat reports.
     */
    suspend fun getPlans(payChannel: String = PayMethod.Wechat.getChannel()): List<PlanRes>

    suspend fun order(code: String, type: Int): OrderRes

    suspend fun aliPay(orderNo: String): String

    suspend fun wechatPay(orderNo: String): WXPayRes

    suspend fun getOrders(state: Int): List<OrderRes>

    suspend fun getOrderState(orderNo: String): OrderStateRes

    suspend fun cancelOrder(orderNo: String)

    /**
     * Takes the order fields one by one, where PlanApi.googlePayOrder takes a single GooglePayReq
     * body.
     */
    suspend fun googlePayOrder(code: String,
                               type: Int,
                               price: Int,
                               originPrice: Int,
                               currency: String): OrderRes

    suspend fun googlePaySuccess(productId: String,
                                 purchaseToken: String): Boolean

    suspend fun getRights(): List<RightsRes>

    suspend fun gainAppEvaluateReward()

    suspend fun isGainedAppEvaluateReward(): Boolean
}
