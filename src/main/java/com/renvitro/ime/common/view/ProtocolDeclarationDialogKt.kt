/*
 * Builds the clickable policy text shown in the consent dialog. It picks one of two strings
 * depending on whether a last-disagree time is stored, and colours the links with the primary
 * colour. Each tapped link index opens the matching policy page in the app's web view screen. The
 * JvmName annotation fixes the Java class name for these top-level functions.
 */
@file:JvmName("ProtocolDeclarationDialogKt")

package com.renvitro.ime.common.view

import android.content.Context
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager

fun getDeclarationSpan(context: Context): CharSequence {
    val primaryColor = context.getColor(R.color.primary_color)
    val slogan =
        if (DataSourceManager.dataSourceComponent.commonMutablePreference.lastDisagreePolicyTime > 0) {
            context.getString(R.string.login_description_choosemodepopup)
        } else {
            context.getString(R.string.login_description_choosemode)
        }
    //点击事件会调用 回调inx有值 根据各自业务进行划分点击事件
    val protocolDeclarationSpan = slogan.toClickableSpannable(primaryColor) { inx ->
        when (inx) {//跳转用户协议
            // Link index 0 opens the user service terms, 1 the privacy policy, 2 the personal
            // information list and 3 the third-party SDK list; any other index matches no branch
            // and does nothing.
            0 -> gotoWebView(
                context,
                context.getString(R.string.policy_user_service),
                H5Url.APP_REGISTER_POLICY
            )//隐私政策
            1 -> gotoWebView(
                context,
                context.getString(R.string.policy_private),
                H5Url.APP_PRIVACY_POLICY
            )//个人信息收集清单
            2 -> gotoWebView(
                context,
                context.getString(R.string.mine_text_listofpersonalinformationcollected),
                H5Url.APP_PERSONAL_INFO
            )//第三方共享信息清单
            3 -> gotoWebView(
                context,
                context.getString(R.string.mine_text_listofthirdpartysharinginformation),
                H5Url.APP_SDK_INFO
            )
        }
    }

    return protocolDeclarationSpan
}

/**
 * Passes the title and URL as string extras under the keys title and pathUrl, then navigates from
 * the given context.
 */
private fun gotoWebView(context: Context, title: String, path: String) {
    withRoute("/main/webViewActivity")
        .withString("title", title)
        .withString("pathUrl", path)
        .navigation(context)
}
