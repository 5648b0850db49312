package com.renvitro.ime.common.manager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * A interface for google pay listener
 */
interface GooglePayListener {
    /**
     * 支付成功平台发来的参数
     */
    fun onPurchasesUpdated(result: BillingResult, purchase: Purchase)

    /**
     * 支付错误平台返回错误信息
     */
    fun onError(code: Int, message: String)
}
