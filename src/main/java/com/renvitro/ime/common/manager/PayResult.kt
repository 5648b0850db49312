/*
 * The possible outcomes of a payment, which PayManager pairs with an order key and emits.
 */
package com.renvitro.ime.common.manager

import com.android.billingclient.api.Purchase

sealed class PayResult {
    data class Purchased(val purchase: Purchase?) : PayResult()

    object Success : PayResult()

    data class Fail(val msg: String, val isAppNotInstalled: Boolean = false) : PayResult()

    object Cancel : PayResult()

    data class Debug(val code: Int, val msg: String) : PayResult()
}
