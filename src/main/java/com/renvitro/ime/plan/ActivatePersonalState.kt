/*
 * Holds the state of the personal plan purchase screen. It tracks async progress for initial
 * loading, ordering, order state, price changes and payment. It also holds the loaded plans, paid
 * plans and Google Play product details, plus the user's chosen price code, order number and pay
 * method. The selected plan and price are computed when the state is constructed from plans and
 * selectedCode, so each copy with new values recomputes them.
 */
package com.renvitro.ime.plan

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.android.billingclient.api.ProductDetails
import com.renvitro.ime.common.manager.PayResult
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.entity.PayMethod
import com.renvitro.ime.datasource.network.service.OrderRes
import com.renvitro.ime.datasource.network.service.PaidPlanRes
import com.renvitro.ime.datasource.network.service.PlanRes
import com.renvitro.ime.datasource.network.service.PriceRes

data class ActivatePersonalState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val orderAsync: Async<Pair<OrderRes, Any?>> = Uninitialized,
    val orderStateAsync: Async<Int> = Uninitialized,
    val priceChangedAsync: Async<Any?> = Uninitialized,
    val payResultAsync: Async<PayResult> = Uninitialized,
    val plans: List<PlanRes>? = null,
    val paidPlans: List<PaidPlanRes>? = null,
    val selectedCode: String? = null,
    val orderNo: String? = null,
    val googleProductMap: Map<String, ProductDetails>? = null,
    val selectedPayMethod: PayMethod? = null
) : MarvelState {
    // The plan that contains a price with the selected code
    val selectedPlan: PlanRes? = plans?.firstOrNull { plan ->
        plan.priceList.any { it.code == selectedCode }
    }
    /**
     * This searches the plans' price lists in plan order and stops at the first price whose code
     * matches, giving null when plans is null or nothing matches. It uses the same first-match
     * order as selectedPlan, so a non-null price always comes from the selected plan.
     */
    val selectedPrice: PriceRes? = plans?.asSequence()
        ?.flatMap { it.priceList.asSequence() }
        ?.firstOrNull { it.code == selectedCode }
}
