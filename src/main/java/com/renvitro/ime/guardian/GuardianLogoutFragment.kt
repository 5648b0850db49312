/*
 * Shows the logout screen, whose only exit is the OK button leading to the guide screen. It
 * consumes the back key and offers no feedback link.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.guardian.databinding.FragmentGuardianLogoutBinding
import com.gyf.immersionbar.ImmersionBar

class GuardianLogoutFragment : BaseViewInitFragment<FragmentGuardianLogoutBinding>() {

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
        // OK is the single way forward and restarts the flow at the guide screen.
        binding.tvOk.singleClick {
            navigate(GuardianLogoutFragmentDirections.actionGuardianLogoutFragmentToGuardianGuideFragment())
        }
    }

    /**
     * Returning true swallows the back press, so OK is the only route away from this screen.
     */
    override fun onBackPressed(): Boolean {
        // 不支持返回键
        return true
    }
}
