/*
 * Adapts each PlanApi call for plans, orders, payments, rights and app-review rewards into a plain
 * result, unwrapping responses with getResponseData or, for calls without a payload, running
 * checkResponseCode. It holds no state beyond the injected planApi, and each method makes exactly
 * one call on it. An order number from order or googlePayOrder is what cancelOrder, getOrderState,
 * wechatPay and aliPay take.
 */
package com.renvitro.ime.datasource.network.service

class PlanRemoteDataSourceImpl constructor(private val planApi: PlanApi): PlanRemoteDataSource {

    override suspend fun getPlans(payChannel: String): List<PlanRes> {
        return planApi.getPlans(payChannel).getResponseData()
    }

    override suspend fun order(code: String, type: Int): OrderRes {
        return planApi.order(code, type).getResponseData()
    }

    override suspend fun googlePayOrder(
        code: String,
        type: Int,
        price: Int,
        originPrice: Int,
        currency: String
    ): OrderRes {
        // Builds the GooglePayReq positionally in parameter order, so reordering price and
        // originPrice here would send them swapped.
        return planApi.googlePayOrder(GooglePayReq(
            code, type, price, originPrice, currency
        )).getResponseData()
    }

    override suspend fun googlePaySuccess(productId: String, purchaseToken: String): Boolean {
        // Only this method returns isSuccess() rather than unwrapping a payload, giving callers a
        // Boolean from the response status.
        return planApi.googlePaySuccess("https://203.0.113.10/pay/google-play/pay-success", productId, purchaseToken).isSuccess()
    }

    override suspend fun cancelOrder(orderNo: String) {
        planApi.cancelOrder(orderNo).checkResponseCode()
    }

    override suspend fun getOrderState(orderNo: String): OrderStateRes {
        return planApi.getOrderState(orderNo).getResponseData()
    }

    override suspend fun wechatPay(orderNo: String): WXPayRes {
        return planApi.wechatPay(orderNo).getResponseData()
    }

    override suspend fun aliPay(orderNo: String): String {
        return planApi.aliPay(orderNo).getResponseData()
    }

    override suspend fun getOrders(state: Int): List<OrderRes> {
        return planApi.getOrders(state).getResponseData()
    }

    override suspend fun getRights(): List<RightsRes> {
        return planApi.getRights().getResponseData()
    }

    override suspend fun getPaidPlans(): List<PaidPlanRes> {
        return planApi.getPaidPlans().getResponseData()
    }

    override suspend fun isGainedAppEvaluateReward(): Boolean {
        return planApi.isGainedAppEvaluateReward().getResponseData()
    }

    override suspend fun gainAppEvaluateReward() {
        planApi.gainAppEvaluateReward().checkResponseCode()
    }
}
