/*
 * Shows the unavailable screen that the connect screen opens on failure. Retry navigates up, and
 * the feedback link opens the settings feedback route.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianUnavailabelBinding
import com.gyf.immersionbar.ImmersionBar

class GuardianUnavailableFragment : BaseViewInitFragment<FragmentGuardianUnavailabelBinding>() {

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
        binding.tvRetry.singleClick {
            // Because the connect screen was popped when this one opened, navigating up lands on
            // the entry before it rather than rerunning the connect attempt directly.
            findNavController().navigateUp()
        }
        binding.tvFeedback.singleClick {
            // Uses the same route and argument as the other guardian screens' feedback links.
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone").navigation()
        }
    }
}
