/*
 * Shows a screen for a failed verification with three ways out: sign in another way, retry from
 * the guide screen, or send feedback. It sets light status bar icons over its own title bar and
 * wires each button through singleClick.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianVerifySignFailBinding
import com.gyf.immersionbar.ImmersionBar

class GuardianVerifySignFailFragment : BaseViewInitFragment<FragmentGuardianVerifySignFailBinding>() {

    override fun initImmersionBar() {
        // The content draws under the status bar, so titleBar lets the library keep
        // binding.titleBar clear of it.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.bg_color_new)
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onBackPressed() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvOtherLogin.singleClick {
                // If no provider is found for the route, the login call is skipped, but the
                // activity still finishes.
                toRoute<IUserProvider>("/user/default")?.toLogin(requireContext())
                activity?.finish()
            }
            tvRetry.singleClick {
                navigate(
                    GuardianVerifySignFailFragmentDirections
                        .actionGuardianVerifySignFailFragmentToGuardianGuideFragment()
                )
            }
            tvFeedback.singleClick {
                withRoute("/setting/settingActivity")
                    .withString("mavericks:arg", "feedbackAnyone")
                    .navigation()
            }
        }
    }

}
