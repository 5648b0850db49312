/*
 * Final screen of the update-key flow. It draws edge to edge with light status icons and renders
 * an empty Epoxy controller. A go-login tap opens login through the user router and closes the
 * host activity. onBackPressed always returns true, reporting back as handled.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.user.databinding.FragmentLoginUpdateKeyCompleteBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * LoginUpdateKeyCompleteFragment
 */
class LoginUpdateKeyCompleteFragment :
    MarvelFragment<FragmentLoginUpdateKeyCompleteBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toLogin runs before finish, while requireContext is still valid. If the route lookup
        // gives null, login is skipped but the activity still finishes.
        binding.tvGoLogin.singleClick {
            (toRoute("/user/default") as IUserProvider?)?.toLogin(requireContext())
            requireActivity().finish()
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) {
        }
    }

    /**
     * The back press is handled without navigating, so the go-login tap is the way out of this
     * screen.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
