/*
 * Reports unconfirmed Google Play purchases to the server again, confirms those it accepts, and
 * then refreshes the user's rights. Each purchase gets at most three attempts, with a 2 s wait
 * after each rejected one. The view model's planRepo and rolePermissionRepo must already be
 * injected.
 */
package com.renvitro.ime.main

import com.renvitro.ime.base.entity.NetworkException
import com.renvitro.ime.common.manager.GooglePayManager
import com.renvitro.ime.common.manager.PayManager
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Google Pay补单轮询。
 *
 * 每个订单最多向服务端上报3次，上报成功后确认订单。
 */
internal class MainActivityViewModelGooglePayCheck(
    private val viewModel: MainActivityViewModel
) {
    suspend fun run() {
        val purchaseLs = GooglePayManager.getPurchasedList()
        // With no purchases, only PayManager is released; rights are not refreshed.
        if (purchaseLs.isNullOrEmpty()) {
            PayManager.release()
            return
        }
        purchaseLs.forEach { purchase ->
            var count = 0
            while (true) {
                var result = false
                try {
                    // Uses the first product ID, or an empty ID if the purchase has none.
                    val goodsId: String = purchase.products.getOrNull(0) ?: ""
                    val purchaseToken: String = purchase.purchaseToken
                    result =
                        viewModel.planRepo.googlePaySuccess(goodsId, purchaseToken)
                    if (result) {
                        // 成功
                        GooglePayManager.handlePurchase(purchase)
                        break
                    } else {
                        delay(2000)
                    }
                } catch (e: Exception) {
                    // A network error stops retrying this purchase and moves on to the next one.
                    if (e is NetworkException) {
                        break
                    }
                    Timber.e(e.stackTraceToString())
                    // True here means the server accepted the purchase but handlePurchase threw,
                    // so it is not reported again.
                    if (result) {
                        break
                    }
                }
                // Three false results mean three delays of 2000 ms, about 6 s spent on that
                // purchase.
                count++
                if (count >= 3) {
                    break
                }
            }
        }
        PayManager.release()
        viewModel.rolePermissionRepo.updatePersonalRights(true)
    }
}
