/*
 * Drives the purchase screen for a personal plan: it loads plans and paid plans, lets the user
 * pick a price and a pay method, places an order and then confirms payment. Plan prices come from
 * the plan repository and, when the Google method is selected, are overwritten with Play Billing
 * product prices by getPlansWithGoogleProducts, which both getPlans and order call. order saves
 * the order number in state, checkOrderState polls that order until it is paid, and
 * subscribePayResult stores a prepay id that observePayResult matches against
 * PayManager.resultFlow. Google purchases are confirmed with the server through
 * notifyGooglePaySuccess, which checkGooglePay also runs for purchases already owned. The prepayId
 * field and the state's orderNo are shared by these calls; resetPayResultAsync clears the first
 * and getPlans the second.
 */
package com.renvitro.ime.plan

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.renvitro.ime.base.entity.NetworkException
import com.renvitro.ime.base.entity.Quadruple
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.manager.GooglePayManager
import com.renvitro.ime.common.manager.PayManager
import com.renvitro.ime.common.manager.PayResult
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.config.domain.ConfigUseCase
import com.renvitro.ime.datasource.entity.PayMethod
import com.renvitro.ime.datasource.network.service.PlanRemoteDataSource
import com.renvitro.ime.datasource.network.service.PlanRes
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.domin.ActivatePlanUseCase
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * State starts as a default ActivatePersonalState and changes only through setState or execute
 * reducers; the injected context is used only for toasts and loading titles.
 */
class ActivatePersonalViewModel(
    private val context: Context,
    private val planRepo: PlanRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val activatePlanUseCase: ActivatePlanUseCase,
    private val configUseCase: ConfigUseCase,
    private val commonMutablePreference: CommonMutablePreference,
) : MarvelViewModel<ActivatePersonalState>(ActivatePersonalState()) {

    /**
     * Set by subscribePayResult and cleared only by resetPayResultAsync. While it is non-empty,
     * order() does nothing, and apart from Debug results only pay results carrying this same id
     * reach the state.
     */
    private var prepayId: String? = null

    /**
     * The saved or default pay method is queued before the result flow is observed, so later plan
     * loads find selectedPayMethod set; getPlansWithGoogleProducts dereferences it with !!.
     */
    init {
        initPayMethod()
        observePayResult()
    }

    fun getPlans() {
        // Clears every order and payment result and the order number before loading, so a reload
        // also drops any order in progress.
        setState {
            copy(
                orderAsync = Uninitialized,
                orderStateAsync = Uninitialized,
                priceChangedAsync = Uninitialized,
                payResultAsync = Uninitialized,
                orderNo = null,
            )
        }
        suspend {
            val state = awaitState()
            val pair = getPlansWithGoogleProducts()
            var plans = pair.first
            val googleProductMap = pair.second
            // If Google is selected but no product details could be loaded, plans are fetched
            // again through the remote data source's own getPlans and a toast is shown; the
            // reducer below then switches the method to PayMethod.Wechat.
            if (state.selectedPayMethod == PayMethod.Google && googleProductMap.isNullOrEmpty()) {
                plans = (planRepo as PlanRemoteDataSource).getPlans()
                toast(context, R.string.pay_toast_googleplayfailed)
            }
            val paidPlans = planRepo.getPaidPlans()
            Triple(plans, paidPlans, googleProductMap)
        }.execute { payAsync ->
            var newState = copy(loading = payAsync)
            val asyncValue = payAsync()
            // The state takes new plans only once both plan lists have arrived; while loading or
            // after a failure only the loading field changes.
            if (asyncValue?.first != null && asyncValue.second != null) {
                val googleProductMap = payAsync()?.third
                val isEmpty = newState.selectedPayMethod == PayMethod.Google && googleProductMap.isNullOrEmpty()
                // Keeps the current code if any plan still offers a price with it, otherwise picks
                // the first price of the first plan, or null when there is none. Example: the old
                // code is gone and plans are [A(p1, p2), B(p3)], so p1 is selected.
                val selectedCode = if (newState.selectedCode != null && asyncValue.first!!.any { it.priceList.any { price -> price.code == newState.selectedCode } }) {
                    newState.selectedCode
                } else {
                    asyncValue.first?.firstOrNull()?.priceList?.firstOrNull()?.code
                }
                newState.copy(
                    plans = asyncValue.first!!,
                    paidPlans = asyncValue.second,
                    selectedCode = selectedCode,
                    googleProductMap = googleProductMap,
                    selectedPayMethod = if (isEmpty) PayMethod.Wechat else newState.selectedPayMethod,
                )
            } else {
                newState
            }
        }
    }

    /**
     * Returns the API plans for the selected method's channel together with a product map. For
     * methods other than Google, the map in state is passed through untouched and no price
     * changes.
     */
    private suspend fun getPlansWithGoogleProducts(isForce: Boolean = false): Pair<List<PlanRes>, Map<String, ProductDetails>?> {
        val state = awaitState()
        val apiPlans = planRepo.getPlans(state.selectedPayMethod!!.getChannel())
        var googleProductMap =  state.googleProductMap
        if (state.selectedPayMethod != PayMethod.Google) {
            return apiPlans to googleProductMap
        }
        // Every price contributes both its iapCode and its originalIapCode, so one Play Billing
        // query covers both the sale price and the original price.
        val iapCodeList = mutableListOf<String>()
        apiPlans.map {
            it.priceList.map {
                iapCodeList.add(it.iapCode)
                iapCodeList.add(it.originalIapCode)
            }
        }
        // Product details are fetched only when forced, as order does, or when state holds none;
        // otherwise the cached map is reused.
        if (isForce || googleProductMap.isNullOrEmpty()) {
            googleProductMap = GooglePayManager.getProductList(iapCodeList)
        }
        var plans = apiPlans
        if (googleProductMap != null) {
            plans = apiPlans.map {
                val priceList = it.priceList.map {
                    var currency = it.currency
                    var formatPrice = it.iapFormatPrice
                    var price = it.price
                    // A price keeps its API values for any field whose product or one-time offer
                    // details are missing.
                    googleProductMap[it.iapCode]?.let {
                        it.oneTimePurchaseOfferDetails?.let {
                            currency = it.priceCurrencyCode
                            formatPrice = it.formattedPrice
                            // priceAmountMicros is the price in millionths of a currency unit, so
                            // dividing by 10_000 gives hundredths: 9_990_000 micros becomes 999.
                            price = (it.priceAmountMicros / 10_000).toInt()
                        }
                    }

                    var originalFormatPrice = it.originalIapFormatPrice
                    var originalPrice = it.originalPrice
                    googleProductMap[it.originalIapCode]?.let {
                        it.oneTimePurchaseOfferDetails?.let {
                            originalPrice = (it.priceAmountMicros / 10_000).toInt()
                            originalFormatPrice = it.formattedPrice
                        }
                    }

                    it.copy(
                        currency = currency,
                        iapFormatPrice = formatPrice,
                        price = price,
                        originalPrice = originalPrice,
                        originalIapFormatPrice = originalFormatPrice,
                    )
                }
                it.copy(priceList = priceList)
            }
        }
        return plans to googleProductMap
    }

    private fun observePayResult() {
        // Collected in viewModelScope for the life of the view model.
        PayManager.resultFlow.onEach { (prepayId, payResult) ->
            Timber.d("observePayResult ${this.prepayId}, $prepayId, $payResult")
            // Debug results bypass the prepay-id check. Any other result is dropped unless its id
            // equals the one stored by subscribePayResult, so results for other payments never
            // reach this state.
            if (payResult is PayResult.Debug) {
                setState { copy(payResultAsync = Success(payResult)) }
            } else if (prepayId == this@ActivatePersonalViewModel.prepayId) {
                setState { copy(payResultAsync = Success(payResult)) }
            }
        }.launchIn(viewModelScope)
    }

    fun order() {
        // Ignored while a prepay id is held, so a second tap cannot start another order before
        // resetPayResultAsync clears it.
        if (!prepayId.isNullOrEmpty()) return
        viewModelScope.launch {
            val state = awaitState()
            // The price selected now is remembered, then the plans are reloaded with fresh store
            // prices and the selection is recomputed from them.
            val selectedPrice = state.selectedPrice ?: return@launch
            suspend suspend@{
                val (plans, googleProductMap) = getPlansWithGoogleProducts(true)
                val selectedPriceTemp = state.copy(plans = plans).selectedPrice
                // If the reloaded price differs, no order is placed; only the new plans and map
                // are returned, so the reducer can report the price change.
                if (selectedPrice != selectedPriceTemp) {
                    return@suspend Quadruple(plans, googleProductMap, null, null)
                }
                when (state.selectedPayMethod) {
                    PayMethod.Google -> {
                        // Without product details for the selected iapCode, every slot is null, so
                        // the reducer stores neither plans nor an order.
                        val productDetails = googleProductMap?.get(selectedPrice.iapCode) ?:  return@suspend Quadruple(null, null, null, null)
                        val orderRes = planRepo.googlePayOrder(selectedPrice.code, selectedPrice.type, selectedPrice.price, selectedPrice.originalPrice, selectedPrice.currency)
                        return@suspend Quadruple(null, googleProductMap, orderRes, googleProductMap[selectedPrice.iapCode])
                    }
                    PayMethod.Ali -> {
                        val orderRes = planRepo.order(selectedPrice.code, selectedPrice.type)
                        val aliPayRes = planRepo.aliPay(orderRes.orderNo)
                        return@suspend Quadruple(null, googleProductMap, orderRes, aliPayRes)
                    }
                    // A null pay method takes the same order and pay calls as Wechat.
                    null, PayMethod.Wechat -> {
                        val orderRes = planRepo.order(selectedPrice.code, selectedPrice.type)
                        val wechatPayRes = planRepo.wechatPay(orderRes.orderNo)
                        return@suspend Quadruple(null, googleProductMap, orderRes, wechatPayRes)
                    }
                }
            }.execute { payAsync ->
                val newAsync = payAsync.replaceLoading(R.string.pay_text_loading_processing)
                val newState = copy(loading = newAsync)
                // While loading or after a failure only the loading title changes; the steps below
                // run once the Quadruple arrives.
                val quadruple = payAsync() ?: return@execute newState
                val plans = quadruple.first
                val googleProductMap = quadruple.second
                val orderRes = quadruple.third
                val payRes = quadruple.fourth
                // The method used is saved so that initPayMethod restores it next time.
                commonMutablePreference.lastPayMethod = selectedPayMethod!!.type
                // A non-null first slot means the price changed: priceChangedAsync gets the
                // current time and the selection moves to the first price of the new plans.
                if (plans != null) {
                    newState.copy(
                        priceChangedAsync = Success(getCurrentTimeMills()),
                        plans = plans,
                        googleProductMap = googleProductMap,
                        selectedCode = plans.firstOrNull()?.priceList?.firstOrNull()?.code
                    )
                } else {
                    // Runs for every outcome without a price change, including the all-null case
                    // where no order was placed.
                    rolePermissionRepo.resetUpdateTime()
                    if (orderRes != null) {
                        val orderNo = orderRes.orderNo
                        // The order number saved here is what checkOrderState polls and what
                        // submitPayFailLog attaches to the log.
                        newState.copy(orderAsync = Success(orderRes to payRes), orderNo = orderNo)
                    } else {
                        newState
                    }
                }
            }
        }
    }

    fun subscribePayResult(prepayId: String) {
        this.prepayId = prepayId
    }

    fun submitPayFailLog(content: String) {
        viewModelScope.launch {
            val state = awaitState()
            // The log is sent only when an order number exists. The plans are reloaded either way,
            // which clears that number.
            state.orderNo?.let { orderNo -> configUseCase.submitFailLog("PAY_ERROR", content, orderNo) }
            getPlans()
        }
    }

    // Order state 1 means paid; 6 is reported when the payment can't be confirmed
    fun checkOrderState() {
        suspend suspend@{
            val state = awaitState()
            val orderNo = state.orderNo
                ?: return@suspend 6
            var orderPayState = 0
            // Polls once a second, waiting a second before the first read, until state 1 is seen
            // or 60 seconds pass. On timeout the last state read is returned, which is 0 if no
            // poll returned.
            withTimeoutOrNull(60.seconds.inWholeMilliseconds) {
                do {
                    if (orderPayState == 1) {
                        break
                    }
                    delay(1_000)
                    orderPayState = activatePlanUseCase.getOrderState(orderNo)
                } while (true)
            }
            orderPayState
        }.execute { payAsync ->
            val newPayAsync = payAsync.replaceLoading(R.string.pay_text_loading_paying)
            copy(loading = newPayAsync, orderStateAsync = payAsync)
        }
    }

    fun notifyGooglePaySuccess(purchase: Purchase?, isShowTip: Boolean = true) {
        // A null purchase does nothing.
        purchase ?: return
        suspend suspend@{
            var result: Boolean? = null
            // Makes up to three server confirmations. A true answer acknowledges the purchase with
            // GooglePayManager and returns at once; any other answer waits two seconds before the
            // next try, even after the third.
            repeat(3) {
                try {
                    result = planRepo.googlePaySuccess(productId = purchase.products.getOrNull(0) ?: "", purchase.purchaseToken)
                    if (result == true) {
                        GooglePayManager.handlePurchase(purchase)
                    }
                    if (result != true) {
                        delay(2000)
                    }
                } catch (e: Exception) {
                    // A NetworkException stops all retries with a toast and a null result. Other
                    // exceptions are logged, and the next try starts without waiting.
                    if (e is NetworkException) {
                        toast(context, R.string.network_error_tip)
                        return@suspend null
                    } else {
                        Timber.e(e.stackTraceToString())
                        result = null
                    }
                }
                if (result == true) {
                    return@suspend result
                }
            }
            result
        }.execute { result ->
            val isSuccess = result()
            // Rights are updated only for a confirmed true result, whatever isShowTip is.
            if (isSuccess == true) {
                rolePermissionRepo.updatePersonalRights(true)
            }
            Timber.d("notifyGooglePaySuccess $isSuccess, $prepayId")
            // With isShowTip false, no loading title is shown and a success leaves orderStateAsync
            // empty, so purchases confirmed in the background by checkGooglePay stay silent. A
            // false result still sets state 6.
            val payAsync = if (isShowTip) result.replaceLoading(R.string.pay_text_loading_paying) else Uninitialized
            when (isSuccess) {
                true -> {
                    copy(loading = payAsync, orderStateAsync = if (isShowTip) Success(1) else Uninitialized)
                }
                false -> {
                    copy(loading = payAsync, orderStateAsync = Success(6))
                }
                else -> {
                    // Null covers loading, a failed request, a network error and three tries that
                    // all threw.
                    copy(loading = payAsync, orderStateAsync = Uninitialized)
                }
            }
        }
    }

    fun checkGooglePay() {
        viewModelScope.launch {
            // Each purchase already owned is confirmed with isShowTip false.
            val purchasedList = GooglePayManager.getPurchasedList()
            if (!purchasedList.isNullOrEmpty()) {
                purchasedList.forEach {
                    Timber.d("${it.orderId}, ${it.purchaseState}, ${Purchase.PurchaseState.PURCHASED}")
                    notifyGooglePaySuccess(it, false)
                }
            }
        }
    }

    fun setSelected(code: String) {
        setState { copy(selectedCode = code) }
    }

    fun resetPayResultAsync() {
        // Clearing the id lets order() run again and stops matching results for the old payment.
        prepayId = null
        setState { copy(payResultAsync = Uninitialized) }
    }

    private fun initPayMethod() {
        // A saved type above 0 is mapped back through PayMethod.fromType; otherwise Wechat is the
        // default.
        if (commonMutablePreference.lastPayMethod > 0) {
            setPayMethod(PayMethod.fromType(commonMutablePreference.lastPayMethod))
        } else {
            setPayMethod(PayMethod.Wechat)
        }
    }

    fun setPayMethod(payMethod: PayMethod) {
        setState { copy(selectedPayMethod = payMethod) }
    }

    // Swaps a plain loading state for one carrying the given title text
    @Suppress("UNCHECKED_CAST")
    private fun Async<*>.replaceLoading(titleRes: Int): Async<Any?> =
        if (this is Loading) Loading(context.getString(titleRes)) else this as Async<Any?>

}
