package com.renvitro.ime.main

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.datasource.di.DataSourceManager

/**
 * 处理外部H5嵌套 同步获取token
 * 在外部HTML中使用 var nsIme = window.NSIme
 * 接口 getToken 获取token
 * 接口 toLogin 执行登录操作
 * 接口 closePage 关闭当前webview页面
 */
class WebViewFunctionInterface(val context: Context, private val openedHost: String?) {

    /** Host of the page being shown; the WebViewClient sets it, the bridge reads it on its own thread. */
    @Volatile
    var shownHost: String? = null

    @JavascriptInterface
    fun getToken(): String {
        // Only the page the app opened gets the token, not a site reached from it.
        if (openedHost == null || !openedHost.equals(shownHost, ignoreCase = true)) return ""
        return DataSourceManager.getDataSourceComponent().commonPreference.token
    }

    @JavascriptInterface
    fun toLogin() {
        val routeProvider = "/user/default".toRoute() as IUserProvider?
        routeProvider?.toLogin(context)
    }

    @JavascriptInterface
    fun closePage(msg: String) {
        if (msg.isNotEmpty()) {
            context.toast(msg)
        }
        (context as? Activity)?.finish()
    }
}
