/*
 * Runs the screen that starts a key update for a phone number: a tap calls the view model's
 * clearKeyVerifyCode, and the screen watches the async result. While the request runs, the button
 * stays disabled. A failure enables the button again. A success navigates to the code screen with
 * the phone and the returned code.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.user.databinding.FragmentLoginUpdateKeyBinding
import com.gyf.immersionbar.ImmersionBar

class LoginUpdateKeyFragment :
    MarvelFragment<FragmentLoginUpdateKeyBinding, LoginViewModel>() {
    override val viewModel: LoginViewModel by fragmentViewModel()
    private val args: LoginUpdateKeyFragmentArgs by navArgs()
    /**
     * A non-empty "login_phone" argument wins; a null or "" value falls back to the navigation
     * args, and navArgs throws if "phone" is missing there too.
     */
    private val phone by lazy {
        arguments?.getString("login_phone", "").takeIf { !it.isNullOrEmpty() }
            ?: args.phone
    }

    /**
     * With fitsSystemWindows off, titleBar pads the title bar below the status bar, and ADJUST_PAN
     * pans the window when the keyboard opens.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.setBackClickListener {
            activity?.finish()
        }
        binding.tvUpdateKey.singleClick {
            if (checkNetwork()) {
                // Disabling before the call stops repeat taps from sending again; only onFail
                // enables it again, so after success it stays off during navigation.
                binding.tvUpdateKey.isEnabled = false
                viewModel.clearKeyVerifyCode(phone)
            }
        }
        // uniqueOnly keeps a result that was already handled from firing these callbacks again; a
        // null success value is passed on as "" because the action's code argument is a non-null
        // String.
        viewModel.onAsync(
            LoginState::smsCodeAsync,
            uniqueOnly("clear sms code"),
            onFail = {
                binding.tvUpdateKey.isEnabled = true
            },
            onSuccess = {
                navigate(
                    LoginUpdateKeyFragmentDirections.actionLoginUpdateKeyFragmentToLoginUpdateKeyCodeFragment(
                        phone = phone,
                        code = it ?: ""
                    )
                )
            }
        )
    }

    // This screen builds no epoxy models from the state.
    override fun epoxyController(): EpoxyController = stateController(viewModel) { }
}
