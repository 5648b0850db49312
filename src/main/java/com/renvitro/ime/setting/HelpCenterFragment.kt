/*
 * Help-center screen with three rows: two open an in-app web page through the router with a title
 * and a URL, and the feedback row opens the feedback page for logged-in users or sends everyone
 * else to the login flow first.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.setting.databinding.FragmentHelpCenterBinding

class HelpCenterFragment: BaseViewInitFragment<FragmentHelpCenterBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingItem.singleClick {// 新手入门
            gotoWebView(getString(R.string.mine_text_onboarding), H5Url.ON_BOARDING)
        }

        binding.usageGuideItem.singleClick {// 使用指南
            gotoWebView(getString(R.string.mine_text_usageguideline), H5Url.USAGE_GUIDE)
        }

        binding.feedbackItem.singleClick {// 反馈建议
            gotoFeedback()
        }
    }

    //打开网页
    private fun gotoWebView(title: String, url: String){
        // Passes the title and page URL as the "title" and "pathUrl" string extras that the web
        // view route receives.
        withRoute("/main/webViewActivity")
            .withString("title", title)
            .withString("pathUrl", url)
            .navigation(context)
    }

    //跳转至意见反馈（未登录时跳转到登录页）
    private fun gotoFeedback() {
        if (!commonPreference.isLogin) {
            // Both branches start the same login route. The only difference is that a user who has
            // not yet agreed to the policy first gets isShowPolicy and isAgreePolicy set to true.
            // If the user provider route resolves to null, nothing happens.
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.apply {
                    isShowPolicy = true
                    isAgreePolicy = true
                }
                toRoute<IUserProvider>("/user/default")?.toLogin(requireActivity())
            } else {//已同意隐私协议，直接跳转到登录页
                toRoute<IUserProvider>("/user/default")?.toLogin(requireActivity())
            }
        } else {
            findNavController().navigate(R.id.feedBackFragment)
        }
    }
}
