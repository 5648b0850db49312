/*
 * Screen shown when a device bind is a duplicate. Retry follows the generated navigation action
 * back to the guardian guide screen, and feedback opens the settings activity on its feedback
 * page.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View

import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianBoundToOthersBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 设备绑定重复页
 */

class GuardianBoundToOthersFragment : BaseViewInitFragment<FragmentGuardianBoundToOthersBinding>() {

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.bg_color_new)
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry only navigates to the guide fragment inside the same graph. It does not start the
        // activity again or redo any binding from here.
        binding.tvRetry.singleClick {
            navigate(
                GuardianBoundToOthersFragmentDirections.actionGuardianBoundToOthersFragmentToGuardianGuideFragment()
            )
        }
        binding.tvFeedback.singleClick {
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone")
                .navigation()
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
