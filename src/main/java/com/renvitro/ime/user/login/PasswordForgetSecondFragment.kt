/*
 * Drives the second password-reset screen: two password fields with show toggles, a title-bar
 * action, and an error line filled by checkErrorState. The action stays disabled until both texts
 * pass checkPasswordValid. Tapping it re-runs the check and, only when no error text remains,
 * calls LoginViewModel.resetPassword with the phone or email, code and login type from the
 * navigation arguments. The result arrives through initPasswordAsync, which either toasts the
 * failure message or navigates to one of two phone-login screens.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentPasswordForgetSecondBinding
import com.renvitro.ime.user.utils.checkPasswordFilterEmpty
import com.renvitro.ime.user.utils.checkPasswordValid
import com.renvitro.ime.user.utils.updatePasswordMode

/**
 * Second step of the forgotten-password flow: the new password, twice, is sent with the code that
 * the first step checked; then the phone login opens in password mode.
 */
class PasswordForgetSecondFragment :
    MarvelFragment<FragmentPasswordForgetSecondBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()
    private val args: PasswordForgetSecondFragmentArgs by navArgs()

    override fun epoxyController(): EpoxyController = stateController(viewModel) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields start with updatePasswordMode(false), matching the unselected state of the
        // show icons that the toggles below flip.
        binding.etPassword.updatePasswordMode(false)
        binding.etPasswordRepeat.updatePasswordMode(false)
        binding.titleBar.rightTextEnable = false

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // One watcher serves both fields and reads both texts each time, so editing either
                // one re-evaluates the pair. This only gates the button; it does not compare the
                // two passwords.
                binding.titleBar.rightTextEnable = binding.etPassword.text.toString().checkPasswordValid() &&
                    binding.etPasswordRepeat.text.toString().checkPasswordValid()
            }
        }
        binding.etPassword.addTextChangedListener(watcher)
        binding.etPasswordRepeat.addTextChangedListener(watcher)
        binding.ivPasswordShow.singleClick {
            it.isSelected = !it.isSelected
            binding.etPassword.updatePasswordMode(it.isSelected)
        }
        binding.ivPasswordRepeatShow.singleClick {
            it.isSelected = !it.isSelected
            binding.etPasswordRepeat.updatePasswordMode(it.isSelected)
        }
        // Errors are shown when a field loses focus, not on every keystroke.
        val listener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) checkErrorState()
        }
        binding.etPassword.onFocusChangeListener = listener
        binding.etPasswordRepeat.onFocusChangeListener = listener

        binding.titleBar.setRightTextClickListener {
            // checkErrorState must run first so tvPasswordError reflects the current texts; any
            // non-empty error text then stops the request.
            checkErrorState()
            if (binding.tvPasswordError.text.isNotEmpty()) return@setRightTextClickListener
            viewModel.resetPassword(
                args.phoneOrEmail,
                args.code,
                binding.etPassword.text.toString(),
                binding.etPasswordRepeat.text.toString(),
                args.loginType
            )
        }
        // uniqueOnly keeps a result that was already handled from being delivered again after the
        // view is recreated, so the toast and navigation happen once per result.
        // commonPreference.isTguardPrivate picks the private or the regular login screen, and both
        // receive true.
        viewModel.onAsync(LoginState::initPasswordAsync, uniqueOnly("reset password"), onFail = {
            toast(it.message)
        }, onSuccess = {
            toast(R.string.change_password_success)
            navigate(
                if (commonPreference.isTguardPrivate) {
                    PasswordForgetSecondFragmentDirections.actionPasswordForgetSecondFragmentToLoginPhonePrivateFragment(true)
                } else {
                    PasswordForgetSecondFragmentDirections.actionPasswordForgetSecondFragmentToLoginPhoneFragment(true)
                }
            )
        })
    }

    /** Shows the first format error, or a mismatch once both passwords are well formed. */
    private fun checkErrorState() {
        val password = binding.etPassword.text.toString()
        val repeat = binding.etPasswordRepeat.text.toString()
        val error = password.checkPasswordFilterEmpty(repeat)
        // error is an Int: above zero it is a string resource id passed to setText and the fields
        // turn rf6. Zero clears the message and restores b33.
        binding.etPassword.setTextColor(binding.getColor(if (error > 0) R.color.rf6 else R.color.b33))
        binding.etPasswordRepeat.setTextColor(binding.getColor(if (error > 0) R.color.rf6 else R.color.b33))
        if (error > 0) {
            binding.tvPasswordError.setText(error)
        } else {
            binding.tvPasswordError.text = ""
        }
    }
}
