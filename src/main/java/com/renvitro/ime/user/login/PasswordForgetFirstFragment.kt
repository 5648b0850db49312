/*
 * Runs the first step of password recovery: the user types an email or a phone number, as chosen
 * by the loginType navigation argument, asks for a verification code, and the code is then checked
 * before moving to the second step. Input is read from the view binding and passed to
 * LoginViewModel, and results come back through onAsync subscriptions on smsCodeAsync and
 * checkCodeAsync. A coroutine tied to the view lifecycle runs a 59-second countdown on the
 * get-code button. The isEnableCheckCode flag holds back automatic checking until a code request
 * has succeeded.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.checkEmailValid
import com.renvitro.ime.common.extensions.setTextSpanned
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.EnvironmentType
import com.renvitro.ime.common.utils.IntentUtils
import com.renvitro.ime.common.utils.contract.CountryCodePickerContract
import com.renvitro.ime.common.utils.environmentType
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentPasswordForgetFirstBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordForgetFirstFragment
    : MarvelFragment<FragmentPasswordForgetFirstBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()
    private val args: PasswordForgetFirstFragmentArgs by navArgs()
    // Set to true only when smsCodeAsync succeeds and back to false when it fails, so typing a
    // code before a successful request never triggers a check.
    private var isEnableCheckCode = false
    // Seconds left in the countdown, set back to 59 each time startCountDown runs.
    private var countDownTime = 59
    private var countDownJob: Job? = null

    // A null or empty picker result is ignored, so the current country code stays.
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) {
        if (it.isNullOrEmpty()) return@registerForActivityResult
        viewModel.updateCountryCode(it)
    }

    // The builder is empty, so the screen is drawn only through the binding.
    override fun epoxyController(): EpoxyController = stateController(viewModel) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContactServiceText()
        binding.apply {
            // The three phone variants get the same title, hint, numeric keyboard and visible
            // country code; any other type keeps the layout defaults.
            when (args.loginType) {
                LoginType.EMAIL -> {
                    binding.titleBar.title = getString(R.string.login_title_retrievepasswordbyemail)
                    binding.etInput.hint = getString(R.string.login_placeholder_enteremail)
                    binding.tvCountryCode.isGone = true
                    binding.line.isGone = true
                    binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                }
                LoginType.PHONE -> {
                    binding.titleBar.title = getString(R.string.login_title_retrievepasswordbyphonenumber)
                    binding.etInput.hint = getString(R.string.login_placeholder_enterphonenumber)
                    binding.tvCountryCode.isVisible = true
                    binding.line.isVisible = true
                    binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                }
                LoginType.PHONE_PRIVATE -> {
                    binding.titleBar.title = getString(R.string.login_title_retrievepasswordbyphonenumber)
                    binding.etInput.hint = getString(R.string.login_placeholder_enterphonenumber)
                    binding.tvCountryCode.isVisible = true
                    binding.line.isVisible = true
                    binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                }
                LoginType.PHONE_PASSWORD_PRIVATE -> {
                    binding.titleBar.title = getString(R.string.login_title_retrievepasswordbyphonenumber)
                    binding.etInput.hint = getString(R.string.login_placeholder_enterphonenumber)
                    binding.tvCountryCode.isVisible = true
                    binding.line.isVisible = true
                    binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                }
                else -> {}
            }
            // This sets only the starting text; later changes arrive through the countryCode
            // subscription below.
            binding.tvCountryCode.text = viewModel.countryCode
            binding.tvCountryCode.singleClick {
                countryCodeLauncher.launch(Unit)
            }
            binding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Recomputed on every edit, so the button follows whether the input is
                    // currently valid.
                    binding.tvGetCode.isEnabled = isGetCodeEnable()
                    binding.tvGetCode.isSelected = binding.tvGetCode.isEnabled
                }
            })
            binding.etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Verify automatically once a 4-digit code has been entered
                    if (isEnableCheckCode && binding.etCode.text.trim().toString().length == 4) {
                        if (args.loginType == LoginType.EMAIL) {
                            viewModel.checkEmailVerifyCodeByForget(binding.etInput.text.trim().toString(),
                                    binding.etCode.text.trim().toString())
                        } else {
                            // The phone number is normalised with the country code in the same way
                            // here, in the code request and before navigating, so all three steps
                            // use the same account string.
                            viewModel.checkVerifyCodeByForget(PhoneNumberUtils.formatNumberWithoutSpace(binding.etInput.text.trim().toString(),
                                    viewModel.countryCode), binding.etCode.text.trim().toString())
                        }
                    }
                }
            })
            binding.tvGetCode.singleClick {
                // Disabling the button before the request makes further taps do nothing until
                // resetCountDown enables it again.
                binding.tvGetCode.isEnabled = false
                binding.tvGetCode.isSelected = true
                if (args.loginType == LoginType.EMAIL) {
                    viewModel.getEmailVerifyCodeByForget(binding.etInput.text.trim().toString())
                } else {
                    viewModel.getVerifyCodeByForget(PhoneNumberUtils.formatNumberWithoutSpace(binding.etInput.text.trim().toString(),
                            viewModel.countryCode))
                }
                startCountDown()
            }
        }
        // On failure the countdown is cancelled and the button restored at once. On success the
        // flag is set before setText, so the text watcher already sees it as true and checks the
        // filled-in code straight away if it has four characters.
        viewModel.onAsync(LoginState::smsCodeAsync, uniqueOnly("forget code"), onFail = {
            isEnableCheckCode = false
            toast(it.message)
            countDownJob?.cancel()
            resetCountDown()
        }, onSuccess = { verifyCode ->
            isEnableCheckCode = true
            binding.etCode.setText(verifyCode)
        })
        // On success the account is rebuilt from the current input, the screen moves to the second
        // step, and the code field is cleared; the clear fires the watcher again, but at length 0
        // no check runs.
        viewModel.onAsync(LoginState::checkCodeAsync, uniqueOnly("check code"), onFail = {
            toast(it.message)
        }, onSuccess = {
            val account = if (args.loginType == LoginType.EMAIL) binding.etInput.text.trim().toString()
                    else PhoneNumberUtils.formatNumberWithoutSpace(binding.etInput.text.trim().toString(), viewModel.countryCode)
            navigate(PasswordForgetFirstFragmentDirections.actionPasswordForgetFirstFragmentToPasswordForgetSecondFragment(account,
                    binding.etCode.text.trim().toString(), args.loginType))
            binding.etCode.setText("")
        })
        // Phone validity depends on the country code, so a new code re-evaluates the get-code
        // button.
        viewModel.onEach(LoginState::countryCode) {
            binding.tvCountryCode.text = it
            binding.tvGetCode.isEnabled = isGetCodeEnable()
            binding.tvGetCode.isSelected = binding.tvGetCode.isEnabled
        }
    }

    // Email logins are checked with checkEmailValid; every other type is checked with
    // isValidPhoneNumber against the current country code.
    fun isGetCodeEnable(): Boolean = with(binding) {
        if (args.loginType == LoginType.EMAIL) {
            etInput.text.trim().toString().checkEmailValid()
        } else {
            PhoneNumberUtils.isValidPhoneNumber(viewModel.countryCode, etInput.text.trim().toString())
        }
    }

    // Cancelling the previous job first keeps two loops from writing the label at once. Because of
    // the post-decrement the label shows 59s, then 58s and so on down to 1s, one second each.
    // After 1s the counter is 0, so the loop ends after its last delay and the button is reset.
    // Using the view lifecycle scope stops the loop when the view is destroyed.
    private fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = viewLifecycleOwner.lifecycleScope.launch {
            countDownTime = 59
            while (countDownTime > 0) {
                binding.tvGetCode.text = "${countDownTime--}s"
                delay(1000)
            }
            resetCountDown()
        }
    }

    // Enabled state comes from the current input rather than being forced on, so invalid input
    // leaves the button disabled after the countdown.
    private fun resetCountDown() {
        binding.tvGetCode.isEnabled = isGetCodeEnable()
        binding.tvGetCode.isSelected = binding.tvGetCode.isEnabled
        binding.tvGetCode.text = getString(R.string.mine_button_getverificationcode)
    }

    // In the IGuard environment the contact-support text is left as it is; otherwise it gets a
    // span in the primary color that opens the dialer for contact service when tapped.
    private fun initContactServiceText() {
        if (EnvironmentType.IGuard == environmentType) {
            return
        }
        binding.tvContactSupport.setTextSpanned(R.string.login_button_retrievepasswordcontactsupport,
                ContextCompat.getColor(requireContext(), R.color.primary_color)) { IntentUtils.dialContactService(requireContext()) }
    }
}
