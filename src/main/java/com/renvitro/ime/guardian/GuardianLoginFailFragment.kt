/*
 * Shows the login failure screen. Its OK button returns to the guide screen, and its feedback link
 * opens the settings feedback route. It consumes the back key so the screen cannot be dismissed
 * that way.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianLoginFailBinding
import com.gyf.immersionbar.ImmersionBar

class GuardianLoginFailFragment : BaseViewInitFragment<FragmentGuardianLoginFailBinding>() {

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.bg_color_new)
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OK is the way out of this screen and restarts the flow at the guide screen.
        binding.tvOk.singleClick {
            navigate(GuardianLoginFailFragmentDirections.actionGuardianLoginFailFragmentToGuardianGuideFragment())
        }
        binding.tvFeedback.singleClick {
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone").navigation()
        }
    }

    /**
     * Returning true marks the back press as handled, so the user must leave through OK or the
     * feedback link.
     */
    override fun onBackPressed(): Boolean {
        // 不支持返回键
        return true
    }
}
