/*
 * Device bind screen. It shows the serial number cached by the Guardian cipher and routes onward
 * when the user confirms. Confirm opens server configuration if isTguardPrivate is set and no
 * custom business server is stored. Otherwise it opens the main screen for a logged-in user or
 * login for others, and in every case finishes the activity. Feedback opens the settings activity
 * on its feedback page.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View

import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianBindBinding
import com.gyf.immersionbar.ImmersionBar

import org.koin.core.component.get

/**
 * 设备绑定页
 */

class GuardianBindFragment : BaseViewInitFragment<FragmentGuardianBindBinding>() {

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

        // The ISmCipher from Koin is cast to Guardian, so any other bound implementation throws
        // ClassCastException here.
        binding.tvSn.text =
            getString(
                R.string.login_text_filmcardsn,
                (get<ISmCipher>() as Guardian).cachedSN
            )
        binding.tvConfirm.singleClick {
            // The server-configuration check wins over the login state. isNullOrEmpty counts both
            // a null and an empty customBusinessServer as not set.
            if (commonPreference.isTguardPrivate &&
                commonPreference.customBusinessServer.isNullOrEmpty()) {
                withRoute("/config/ConfigureServerActivity")
                    .withString("mavericks:arg", "configureServerFragment")
                    .navigation()
            } else {
                if (commonPreference.isLogin) {
                    (toRoute("/app/default") as IAppProvider?)
                        ?.startMain(requireActivity(), true)
                } else {
                    (toRoute("/user/default") as IUserProvider?)
                        ?.toLogin(requireActivity())
                }
            }
            // Runs after whichever branch was taken, even if a provider lookup returned null and
            // nothing was started.
            activity?.finish()
        }
        binding.tvFeedback.singleClick {
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone")
                .navigation()
        }
    }

}
