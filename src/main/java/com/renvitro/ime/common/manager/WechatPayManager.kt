/*
 * Starts WeChat payments and routes their results. startPay copies the server-issued fields from
 * WXPayRes into a PayReq and sends it through the shared WeChat API. onPayResp turns WeChat's
 * result code into a PayResult and hands it to PayManager, keyed by prepayId.
 */
package com.renvitro.ime.common.manager

import com.renvitro.ime.common.utils.wxapi.WXApiHelper
import com.renvitro.ime.datasource.network.service.WXPayRes
import com.tencent.mm.opensdk.modelpay.PayReq

object WechatPayManager {

    private const val WXPAY_CANCEL = -2
    private const val WXPAY_FAIL = -1
    private const val WXPAY_SUCCESS = 0

    /**
     * Returns false when the API is null; otherwise it compares the supported API level with a
     * fixed minimum.
     */
    fun isPaySupport(): Boolean {
        return WXApiHelper.getWXApi()?.run {
            wxAppSupportAPI >= 570425345
        } ?: false
    }

    fun startPay(wxPayRes: WXPayRes) {
        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.partnerId = "YOUR_WECHAT_APP_ID"
        req.prepayId = wxPayRes.prepayId
        req.packageValue = wxPayRes.packageValue
        req.nonceStr = wxPayRes.nonceStr
        req.timeStamp = wxPayRes.timestamp
        req.sign = wxPayRes.sign

        // When the API is null, nothing is sent and no result is reported.
        WXApiHelper.getWXApi()?.sendReq(req)
    }


    /* Maps the WeChat pay response code to a PayResult and forwards it to PayManager */
    internal fun onPayResp(prepayId: String, errorCode: Int, errorMsg: String?) {
        // Unrecognised codes are treated like -1, so a code of -3 gives Fail("WechatPay code = -3,
        // msg = ...").
        PayManager.onPayResp(
            prepayId, when (errorCode) {
                WXPAY_FAIL -> PayResult.Fail("WechatPay code = $errorCode, msg = $errorMsg")
                WXPAY_CANCEL -> PayResult.Cancel
                WXPAY_SUCCESS -> PayResult.Success
                else -> PayResult.Fail("WechatPay code = $errorCode, msg = $errorMsg")
            }
        )
    }

}
