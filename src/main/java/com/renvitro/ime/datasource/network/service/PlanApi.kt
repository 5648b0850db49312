/*
 * Declares the Retrofit endpoints for rights plans, orders, payment prepay, purchase confirmation,
 * rights and the review reward. Each is a suspend call whose response body is wrapped in
 * BaseRespond.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.datasource.network.BaseRespond
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PlanApi {

    @GET("user/rights-plan/list")
    suspend fun getPaidPlans(): BaseRespond<List<PaidPlanRes>>

    /**
     * The method parameter is payChannel, but it is sent as the query key planChannel.
     */
    @GET("rights-plan/list")
    suspend fun getPlans(@Query("planChannel") payChannel: String): BaseRespond<List<PlanRes>>

    @POST("order/rights-plan")
    @FormUrlEncoded
    suspend fun order(@Field("code") code: String, @Field("type") type: Int): BaseRespond<OrderRes>

    @POST("pay/alipay/prepay")
    @FormUrlEncoded
    suspend fun aliPay(@Field("orderNo") orderNo: String): BaseRespond<String>

    @POST("pay/wechat/prepay")
    @FormUrlEncoded
    suspend fun wechatPay(@Field("orderNo") orderNo: String): BaseRespond<WXPayRes>

    @GET("order/list")
    suspend fun getOrders(@Query("state") state: Int): BaseRespond<List<OrderRes>>

    /**
     * orderNo fills the {orderNo} path segment, and the same substitution is used by cancelOrder.
     */
    @GET("order/{orderNo}/state")
    suspend fun getOrderState(@Path("orderNo") orderNo: String): BaseRespond<OrderStateRes>

    @PUT("order/{orderNo}/cancel")
    suspend fun cancelOrder(@Path("orderNo") orderNo: String): BaseRespond<Any>

    /**
     * Uses the same path as order, but sends a GooglePayReq as a request body rather than form
     * fields.
     */
    @POST("order/rights-plan")
    suspend fun googlePayOrder(@Body req: GooglePayReq): BaseRespond<OrderRes>

    @FormUrlEncoded
    @POST
    suspend fun googlePaySuccess(@Url url: String,
                                 @Field("productId") productId: String,
                                 @Field("purchaseToken") purchaseToken: String): BaseRespond<Any>

    @GET("rights/list")
    suspend fun getRights(): BaseRespond<List<RightsRes>>

    @PUT("user/positive-comment")
    suspend fun gainAppEvaluateReward(): BaseRespond<Any>

    @GET("user/positive-comment")
    suspend fun isGainedAppEvaluateReward(): BaseRespond<Boolean>
}
