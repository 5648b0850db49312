/*
 * Holds the Mavericks screen state for plan activation: load and order request statuses, the plan
 * lists, and the chosen price code. selectedPlan and selectedPrice are derived from plans and
 * selectedCode, and they are recomputed whenever a new copy of the state is made.
 */
package com.renvitro.ime.inputmethod.view.plan

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.datasource.network.service.OrderRes
import com.renvitro.ime.datasource.network.service.PaidPlanRes
import com.renvitro.ime.datasource.network.service.PlanRes
import com.renvitro.ime.datasource.network.service.PriceRes
import com.renvitro.ime.datasource.network.service.WXPayRes

data class ActivatePersonalState(
    val initAsync: Async<Any> = Uninitialized,
    val loading: Async<Any?> = Uninitialized,

    val orderAsync: Async<Pair<OrderRes, WXPayRes>> = Uninitialized,
    val priceChangedAsync: Async<Any> = Uninitialized,

    val plans: List<PlanRes>? = null,
    val paidPlans: List<PaidPlanRes>? = null,

    val selectedCode: String? = null,

    ) : MavericksState {
    /**
     * This is the first plan that has a price with the selected code. For example, with plans
     * A[p1, p2] and B[p3] and selectedCode p3, the result is B, and it is null when plans is null
     * or no price matches.
     */
    val selectedPlan: PlanRes? =
        plans?.firstOrNull { it -> it.priceList.firstOrNull { it.code == selectedCode } != null }
    /**
     * All the plans' prices are searched in order and the first code match is returned. In the
     * same example, this gives p3.
     */
    val selectedPrice: PriceRes? =
        plans?.asSequence()?.flatMap { it.priceList.asSequence() }
            ?.firstOrNull { it.code == selectedCode }
}
