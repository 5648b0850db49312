/*
 * Shows the guide screen. It renders the app name and the three step numbers in bold, starts the
 * connect flow from the start button, and opens the settings feedback route from the feedback
 * link.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianGuideBinding
import com.gyf.immersionbar.ImmersionBar

class GuardianGuideFragment : BaseViewInitFragment<FragmentGuardianGuideBinding>() {

    override fun initImmersionBar() {
        // Unlike the other guardian screens here, this one uses dark status bar icons and binds no
        // title bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.bg_color_new)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the four listed views gets the same weight, and 700 is the standard bold weight.
        for (textView in listOf(
            binding.tvAppName,
            binding.tvStepNumber1,
            binding.tvStepNumber2,
            binding.tvStepNumber3,
        )) {
            textView.setTextFontWeight(700)
        }
        binding.tvStart.singleClick {
            // Start moves forward to the connect screen, where the cached-data work begins as soon
            // as its view is created.
            navigate(GuardianGuideFragmentDirections.actionGuardianGuideFragmentToGuardianConnectFragment())
        }
        binding.tvFeedback.singleClick {
            // Uses the same route and string argument as the feedback links on the connect,
            // login-fail and unavailable screens.
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone").navigation()
        }
    }
}
