/*
 * Starts WeChat and Alipay payments and sends their outcomes into one SharedFlow of key and result
 * pairs. A start call records the pending order in executingOrders under the key the later
 * callback uses: the WeChat prepayId or the Alipay orderId. onPayResp looks that entry up, cancels
 * the plan on Cancel, removes the entry and emits the result. When the payment app is unavailable,
 * a Fail result is emitted at once and no pending entry is recorded.
 */
package com.renvitro.ime.common.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProductDetails
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.service.WXPayRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object PayManager {
    /**
     * With no replay and one buffer slot that drops the oldest value, tryEmit never fails, but
     * results emitted while nobody collects are lost.
     */
    private val _resultFlow = MutableSharedFlow<Pair<String, PayResult>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val resultFlow: SharedFlow<Pair<String, PayResult>> = _resultFlow.asSharedFlow()

    fun startWechatPay(orderNo: String, wxPayRes: WXPayRes) {
        if (WechatPayManager.isPaySupport()) {
            executingOrders[wxPayRes.prepayId] = orderNo
            WechatPayManager.startPay(wxPayRes)
        } else {
            _resultFlow.tryEmit(wxPayRes.prepayId to PayResult.Fail("Wechat is not install", isAppNotInstalled = true))
        }
    }

    fun startAliPay(activity: FragmentActivity, orderInfo: String, orderId: String) {
        if (AliPayManager.isPaySupport(activity)) {
            // For Alipay, the order id is both the key and the value.
            executingOrders[orderId] = orderId
            // lifecycleScope ties the payment call to the activity, so it is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                AliPayManager.startPay(activity, orderInfo, orderId)
            }
        } else {
            _resultFlow.tryEmit(orderId to PayResult.Fail("Alipay is not install", isAppNotInstalled = true))
        }
    }

    private val executingOrders = mutableMapOf<String, String>()
    /**
     * prepayId must be the same key that was used when the payment started, or the cancel lookup
     * finds nothing.
     */
    fun onPayResp(prepayId: String, payResult: PayResult) {
        when (payResult) {
            is PayResult.Cancel -> {
                executingOrders[prepayId]?.let {
                    DataSourceManager.userComponent.planRepo.cancel(it)
                }
            }

            is PayResult.Debug -> {}
            is PayResult.Fail -> {}
            is PayResult.Purchased -> {}
            is PayResult.Success -> {}
        }
        // Debug results keep the order pending
        when (payResult) {
            is PayResult.Debug -> {}

            else -> {
                executingOrders.remove(prepayId)
            }
        }
        // Emitted for every result, whether or not a pending entry existed.
        _resultFlow.tryEmit(prepayId to payResult)
    }

    fun init(scope: CoroutineScope) {
        GooglePayManager.init(scope)
    }

    fun release() {
        GooglePayManager.release()
    }

    fun startGooglePay(activity: FragmentActivity, productDetails: ProductDetails, orderId: String) {

    }

}
