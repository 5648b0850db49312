/*
 * Builds the clickable policy text for the consent dialog. The wording depends on whether the user
 * has refused before. Each link segment opens its policy page in the app's web view route, passing
 * a title and a URL.
 */
@file:JvmName("PolicyDialogKt")

package com.renvitro.ime.common.view

import android.content.Context
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager

fun getPolicySpan(context: Context): CharSequence {
    val tintColor = context.getColor(R.color.primary_color)
    // Any stored refusal time above zero selects the repeat-prompt wording. A value of zero means
    // no refusal has been recorded, so the first-time wording is used.
    val textRes = if (DataSourceManager.getDataSourceComponent().commonMutablePreference.lastDisagreePolicyTime > 0) {
        R.string.login_description_choosemodepopup
    } else {
        R.string.login_description_choosemode
    }
    // The callback gets the position of the tapped link segment: 0 opens the service terms, 1 the
    // privacy policy, 2 the personal information list and 3 the third-party sharing list. Any
    // higher index does nothing.
    return context.getString(textRes).toClickableSpannable(
        tintColor
    ) { index ->
        when (index) {
            0 -> gotoWebView(
                context,
                context.getString(R.string.policy_user_service),
                H5Url.APP_REGISTER_POLICY
            )

            1 -> gotoWebView(
                context,
                context.getString(R.string.policy_private),
                H5Url.APP_PRIVACY_POLICY
            )

            2 -> gotoWebView(
                context,
                context.getString(R.string.mine_text_listofpersonalinformationcollected),
                H5Url.APP_PERSONAL_INFO
            )

            3 -> gotoWebView(
                context,
                context.getString(R.string.mine_text_listofthirdpartysharinginformation),
                H5Url.APP_SDK_INFO
            )
        }
    }
}

/**
 * Passes the title and URL as the "title" and "pathUrl" extras that the web view route reads.
 */
private fun gotoWebView(context: Context, title: String, url: String) {
    withRoute("/main/webViewActivity")
        .withString("title", title)
        .withString("pathUrl", url)
        .navigation(context)
}
