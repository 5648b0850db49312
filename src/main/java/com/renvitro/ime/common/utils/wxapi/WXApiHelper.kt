/*
 * Keeps one shared WeChat SDK API object for the process, built on first use from the application
 * context that init stores. init must run before getWXApi, or reading the lateinit context throws.
 * A failed registration caches nothing, so the next call tries again.
 */
package com.renvitro.ime.common.utils.wxapi

import android.content.Context

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXApiHelper {
    /**
     * Volatile so that a value set inside the lock is seen by threads that read it without
     * locking.
     */
    @Volatile
    private var wxApi: IWXAPI? = null

    private lateinit var context: Context

    /**
     * Keeping the application context rather than the caller's avoids holding an Activity alive.
     */
    fun init(context: Context) {
        WXApiHelper.context = context.applicationContext
    }

    // Lazily creates and registers the API; stays null if registration fails
    internal fun getWXApi(): IWXAPI? {
        return wxApi ?: synchronized(this) {
            // This second check inside the lock stops two threads that both saw null from creating
            // and registering twice.
            wxApi ?: WXAPIFactory.createWXAPI(
                context,
                "YOUR_WECHAT_APP_ID",
                true
            ).let { wxAPI ->
                if (wxAPI.registerApp("YOUR_WECHAT_APP_ID")) {
                    wxAPI.also {
                        wxApi = wxAPI
                    }
                } else {
                    null
                }
            }
        }
    }

}
