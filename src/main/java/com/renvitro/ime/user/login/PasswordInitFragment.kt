/*
 * Lets a user set an initial password in two fields and submit it through
 * LoginViewModel.initPassword. The confirm button is enabled only while both fields pass
 * checkPasswordValid. Typing does not show errors: checkErrorState runs when either field loses
 * focus and again on confirm. The text of tvPasswordError is the shared state that decides whether
 * a submit goes ahead. Both a successful submit and the title bar's right-hand action route to the
 * avatar guide, close the quick-login page and finish the activity.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentPasswordInitBinding
import com.renvitro.ime.user.utils.checkPasswordFilterEmpty
import com.renvitro.ime.user.utils.checkPasswordValid
import com.renvitro.ime.user.utils.updatePasswordMode
import com.gyf.immersionbar.ImmersionBar

/**
 * 密码初始化页面
 */
class PasswordInitFragment :
    MarvelFragment<FragmentPasswordInitBinding, LoginViewModel>() {
    override val viewModel: LoginViewModel by fragmentViewModel()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener { isPopup, _ ->
                binding.ivLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // When the keyboard appears, the logo's top margin drops to 0, which pulls the
                    // form upward under pan mode; it goes back to 42dp when the keyboard hides.
                    topMargin = if (isPopup) 0 else 42.getDp()
                }
            }
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both fields start hidden, matching the unselected state of their eye icons, so an icon's
        // selected state always means that field is shown.
        binding.etPassword.updatePasswordMode(false)
        binding.etPasswordRepeat.updatePasswordMode(false)

        binding.titleBar.isBackVisible = false
        // Skips setting a password; it repeats the success handler's routing and closing but shows
        // no toast and makes no updateUser call.
        binding.titleBar.setRightTextClickListener {
            //关闭页面打开名片设置-引导指引
            "/user/avatarGuideActivity".toRoute<Any?>()
            QuickLoginHelper.closeQuickLoginPage()
            activity?.finish()
        }

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Checks each field on its own and never compares the two, so mismatched passwords
                // still enable the button; the mismatch is caught in checkErrorState on click.
                binding.tvConfirm.isEnabled = isConfirmEnable()
            }
        })
        binding.ivPasswordShow.singleClick {
            it.isSelected = !it.isSelected
            binding.etPassword.updatePasswordMode(it.isSelected)
        }
        binding.etPasswordRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvConfirm.isEnabled = isConfirmEnable()
            }
        })
        binding.ivPasswordRepeatShow.singleClick {
            it.isSelected = !it.isSelected
            binding.etPasswordRepeat.updatePasswordMode(it.isSelected)
        }
        // One listener is shared by both fields, so leaving either field re-checks both.
        val listener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) checkErrorState()
        }
        binding.etPassword.onFocusChangeListener = listener
        binding.etPasswordRepeat.onFocusChangeListener = listener
        binding.tvConfirm.singleClick {
            checkErrorState()
            // Submission depends on checkErrorState leaving tvPasswordError empty, which it does
            // only when both fields pass and match.
            if (binding.tvPasswordError.text.isNotEmpty()) return@singleClick
            viewModel.initPassword(
                binding.etPassword.text.toString(),
                binding.etPasswordRepeat.text.toString()
            )
        }
        // Runs once initPasswordAsync succeeds.
        viewModel.onAsync(LoginState::initPasswordAsync) {
            toast(R.string.set_success)
            viewModel.updateUser()
            "/user/avatarGuideActivity".toRoute<Any?>()//关闭页面打开名片设置-引导指引
            QuickLoginHelper.closeQuickLoginPage()
            activity?.finish()
        }
    }

    /**
     * 校验按钮是否可以点击
     */
    private fun isConfirmEnable() =
        binding.etPassword.text.toString().checkPasswordValid() && binding.etPasswordRepeat.text.toString().checkPasswordValid()


    /**
     * 校验错误提示标签
     */
    private fun checkErrorState() {
        // Each check returns a string resource id, with greater than 0 meaning an error. The
        // repeat field is checked first, so if both fields fail, the main field's message
        // overwrites it. For example, if only the repeat fails, its message remains because the
        // final block is skipped.
        val tPass: String = binding.etPasswordRepeat.text.toString()
        val error = tPass.checkPasswordFilterEmpty()
        if (error > 0) {
            binding.etPasswordRepeat.setTextColor(binding.getColor(R.color.rf6))
            binding.tvPasswordError.setText(error)
        } else {
            binding.etPasswordRepeat.setTextColor(binding.getColor(R.color.b33))
        }
        val pass: String = binding.etPassword.text.toString()
        val errorPass = pass.checkPasswordFilterEmpty()
        if (errorPass > 0) {
            binding.etPassword.setTextColor(binding.getColor(R.color.rf6))
            binding.tvPasswordError.setText(errorPass)
        } else {
            binding.etPassword.setTextColor(binding.getColor(R.color.b33))
        }
        if (error == 0 && errorPass == 0) {
            // If either field is empty, the error text is cleared and no mismatch is reported.
            if (tPass.isNotEmpty() && pass.isNotEmpty()) {
                if (tPass != pass) binding.tvPasswordError.setText(R.string.login_toast_twopasswordsdonotmatch)
                else binding.tvPasswordError.text = ""
            } else binding.tvPasswordError.text = ""
        }
    }

    /**
     * The state controller gets an empty build block, so it adds no models.
     */
    override fun epoxyController() = stateController(viewModel) { _ -> }

    /**
     * Returns true for every back press; with the title bar's back button also hidden, this class
     * leaves skip and a successful submit as its exits.
     */
    override fun onBackPressed() = true
}
