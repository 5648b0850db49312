/*
 * Runs an Alipay payment through the SDK's PayTask and reports the outcome through
 * PayManager.onPayResp, keyed by orderId, instead of returning it. startPay must be called from a
 * coroutine. It suspends while the blocking payV2 call runs on the IO dispatcher, then maps the
 * result map to a PayResult. isPaySupport checks whether any installed activity can open the
 * alipays scheme.
 */
package com.renvitro.ime.common.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alipay.sdk.app.PayTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

object AliPayManager {
    suspend fun startPay(
        activity: Activity, orderInfo: String, orderId: String
    ) {
        // The pay task blocks, so run it off the main thread
        val payResult = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) }
        if (payResult == null) {
            PayManager.onPayResp(orderId, PayResult.Fail("AliPay payResult is null"))
            return
        }
        // "9000" maps to Success and "6001" to Cancel. Any other status, including a missing key
        // that reads as null, becomes Fail carrying both the status and the result text.
        val resultStatus = payResult["resultStatus"]
        val memo = payResult["result"]
        Timber.d("AliPayManager $resultStatus, $memo")
        when {
            resultStatus == "9000" -> {
                PayManager.onPayResp(orderId, PayResult.Success)
            }
            resultStatus == "6001" -> {
                PayManager.onPayResp(orderId, PayResult.Cancel)
            }
            else -> {
                PayManager.onPayResp(
                    orderId,
                    PayResult.Fail("AliPay code = $resultStatus, msg = $memo")
                )
            }
        }
    }

    fun isPaySupport(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Returns null when no installed app handles the URI, which makes isPaySupport false.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }
}
