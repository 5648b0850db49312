/*
 * Declares the Retrofit HTTP calls for premium plans, rights, orders and payment. Each call is a
 * suspend function whose body comes wrapped in NetworkResponse. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that builds this interface. Form-encoded
 * POSTs send their parameters as fields, while orderNo values are substituted into the path.
 */
package com.renvitro.ime.data.premium.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.premium.entity.PaidPremium
import com.renvitro.ime.data.premium.entity.Premium
import com.renvitro.ime.data.premium.entity.PremiumOrder
import com.renvitro.ime.data.premium.entity.PremiumOrderState
import com.renvitro.ime.data.premium.entity.PremiumRightRes
import com.renvitro.ime.data.premium.entity.WXPay
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PremiumRemoteApi {
    @GET(value = "rights-plan/list")
    suspend fun getPremiums(): NetworkResponse<List<Premium>>

    @GET(value = "rights/list")
    suspend fun getPremiumRights(): NetworkResponse<List<PremiumRightRes>>

    /**
     * @param code Premium's code
     * @param type order type
     */
    @POST(value = "order/rights-plan")
    @FormUrlEncoded
    suspend fun createPremiumOrder(
        @Field("code") code: String,
        @Field("type") type: Int
    ): NetworkResponse<PremiumOrder>

    /**
     * @param state order state to filter by
     */
    @GET("order/list")
    suspend fun getPremiumOrders(@Query("state") state: Int): NetworkResponse<List<PremiumOrder>>

    @GET("order/{orderNo}/state")
    suspend fun getPremiumOrderState(@Path("orderNo") orderNo: String): NetworkResponse<PremiumOrderState>

    /**
     * The cancel response body is not typed, so callers get only NetworkResponse<Any>.
     */
    @PUT("order/{orderNo}/cancel")
    suspend fun cancelPremiumOrder(@Path("orderNo") orderNo: String): NetworkResponse<Any>

    /**
     * This takes the number of an existing order, not a plan code, and returns the prepay fields
     * as WXPay.
     */
    @POST(value = "pay/wechat/prepay")
    @FormUrlEncoded
    suspend fun wechatPay(@Field("orderNo") orderNo: String): NetworkResponse<WXPay>

    @GET("user/rights-plan/list")
    suspend fun getPaidPremiums(): NetworkResponse<List<PaidPremium>>
}
