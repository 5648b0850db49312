/*
 * Receives WeChat SDK callbacks for payment. Both onCreate and onNewIntent pass the intent to the
 * shared API, which calls back onReq or onResp on this activity. A pay response is logged, its
 * prepay id and result are forwarded to WechatPayManager, and the activity then closes.
 */
package com.renvitro.ime.common.utils.wxapi

import android.content.Intent
import android.os.Bundle

import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.databinding.ActivityWxPayEntryBinding
import com.renvitro.ime.common.manager.WechatPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import timber.log.Timber

// 微信支付结果回调Activity
class WXPayEntryActivity : BaseViewInitActivity<ActivityWxPayEntryBinding>(),
    IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If getWXApi returns null, the intent goes unhandled and onResp never runs, so nothing
        // calls finish.
        WXApiHelper.getWXApi()?.handleIntent(this.intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This keeps getIntent in step with the newest intent.
        setIntent(intent)
        WXApiHelper.getWXApi()?.handleIntent(intent, this)
    }

    override fun immersionBarEnabled(): Boolean = false

    override fun needCheckSecurityLock(): Boolean = false

    override fun waterMarkEnabled(): Boolean = false

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Any other response type skips straight to finish.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val bundle = Bundle()
            resp.toBundle(bundle)
            bundle.keySet()
            Timber.d("wxpay: $bundle")

            ((resp as? PayResp)?.also {
                WechatPayManager.onPayResp(it.prepayId, it.errCode, it.errStr)
            })
        }
        // The activity closes after every response, whatever its type.
        finish()
    }
}
