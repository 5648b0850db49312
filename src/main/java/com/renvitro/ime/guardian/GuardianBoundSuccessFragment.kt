/*
 * Screen shown after a device bind succeeds. It shows the stored user's masked phone number, and
 * the start button sends the user on to one of three places. If the is_first argument is true, the
 * user goes to the initial password screen. Otherwise a currentTeamId of 0 opens team invitation
 * with the Login action, and any other value opens the main screen. Each branch then finishes the
 * host activity, and feedback opens the settings activity on its feedback page.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.guardian.databinding.FragmentGuardianBoundSuccessBinding
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.launch

/**
 * 设备绑定成功页
 */

class GuardianBoundSuccessFragment : BaseViewInitFragment<FragmentGuardianBoundSuccessBinding>() {

    /**
     * Stays false when the arguments are null or have no is_first key, because the current value
     * is the fallback in both cases.
     */
    private var isFirstLogin = false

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
        isFirstLogin = arguments?.getBoolean("is_first", isFirstLogin) ?: isFirstLogin
        // The selfie is loaded in a coroutine tied to the fragment's lifecycle, so the description
        // text fills in after the view is shown. A null selfie passes a null phone to
        // hidePhoneNumber.
        lifecycleScope.launch {
            val selfie = DataSourceManager.userComponent.userPreference.getSelfie()
            binding.tvDesc.text =
                getString(R.string.login_text_bindaccount, PhoneNumberUtils.hidePhoneNumber(selfie?.phone))
        }

        binding.tvStart.singleClick {
            lifecycleScope.launch {
                if (isFirstLogin) {
                    (toRoute("/user/default") as IUserProvider?)
                        ?.toInitPassword(requireContext())
                } else {
                    // Zero is compared as a Long, matching the type of currentTeamId. Only an
                    // exact 0L takes the team-invitation branch.
                    if (commonPreference.currentTeamId == 0L) {
                        (toRoute("/main/default") as IMainProvider?)
                            ?.startTeamInvitation(requireContext(), TeamInvitationAction.Login, true)
                    } else {
                        (toRoute("/app/default") as IAppProvider?)
                            ?.startMain(requireContext())
                    }
                }
                // Inside the coroutine, so finish runs only after the chosen provider call
                // returns, and even when the route lookup gave null.
                activity?.finish()
            }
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
