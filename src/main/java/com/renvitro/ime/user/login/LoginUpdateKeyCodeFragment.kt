/*
 * Runs the screen where the user enters a four-digit SMS code to confirm a key reset for the phone
 * number passed in navigation arguments. Opening the view wires the code input, starts a resend
 * countdown and watches two async results on the shared LoginViewModel. Resending calls
 * clearKeyVerifyCode and the smsCodeAsync result fills the input. Verifying calls clearUserKey,
 * and a checkCodeAsync success moves on to the completion screen. A failure of either request
 * cancels the countdown so resending is offered at once, which is why countDownJob and
 * countDownTime are shared between the countdown and the failure handlers.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.widget.inputview.KeyBoardUtil
import com.renvitro.ime.res.common.widget.inputview.VerificationAction
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginUpdateKeyCodeBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginUpdateKeyCodeFragment : MarvelFragment<FragmentLoginUpdateKeyCodeBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()

    private val args: LoginUpdateKeyCodeFragmentArgs by navArgs()
    /**
     * Computed on first use from args.phone; the spaceless number is what goes to the view model,
     * while the visible text masks the raw argument.
     */
    private val phone by lazy {
        PhoneNumberUtils.formatNumberWithoutSpace(args.phone)
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    /**
     * Holds the running countdown so that startCountDown can cancel it first, keeping at most one
     * timer alive.
     */
    private var countDownJob: Job? = null
    private var countDownTime: Int = DELAY_RETRY_SEND_TIME
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateCodeListener()
        startCountDown()

        binding.titleBar.setBackClickListener {
            findNavController().navigateUp()
        }

        binding.tvSendNum.text = String.format(
            getString(R.string.login_text_securitykeysms),
            PhoneNumberUtils.hidePhoneNumber(args.phone)
        )

        binding.etCode.setText(args.code)

        // Runs after every layout pass, including keyboard changes under ADJUST_PAN, and posts the
        // scroll so it happens after that layout settles, keeping the input and button in view.
        binding.svContainer.viewTreeObserver.addOnGlobalLayoutListener {
            binding.svContainer.post {
                binding.svContainer.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }

        binding.tvResend.singleClick {
            // Made unclickable at once so a quick second tap cannot send another request;
            // startCountDown then keeps it unclickable.
            it.isClickable = false
            viewModel.clearKeyVerifyCode(phone)
            startCountDown()
        }

        binding.tvVerifyKey.singleClick {
            if (checkNetwork()) {
                // Stays disabled while the request runs; only the failure handler turns it back
                // on.
                binding.tvVerifyKey.isEnabled = false
                viewModel.clearUserKey(binding.etCode.text.toString(), phone)
            }
        }

        viewModel.onAsync(
            LoginState::smsCodeAsync,
            uniqueOnly("update key code"),
            { e: Throwable ->
                binding.tvVerifyKey.isEnabled = !binding.etCode.text.isNullOrEmpty() && binding.etCode.text!!.length == 4
                toast(e.message.orEmpty().ifEmpty { getString(R.string.service_error) })
                // Cancelling and resetting makes resend available immediately instead of waiting
                // out the timer.
                countDownJob?.cancel()
                resetCountDown()
            }
        ) {
            binding.etCode.setText(it)
        }

        viewModel.onAsync(
            LoginState::checkCodeAsync,
            uniqueOnly("check update key code"),
            { e: Throwable ->
                binding.tvVerifyKey.isEnabled = !binding.etCode.text.isNullOrEmpty() && binding.etCode.text!!.length == 4
                toast(e.message.orEmpty().ifEmpty { getString(R.string.service_error) })
                countDownJob?.cancel()
                resetCountDown()
            }
        ) {
            navigate(
                LoginUpdateKeyCodeFragmentDirections.actionLoginUpdateKeyCodeFragmentToLoginUpdateKeyCompleteFragment()
            )
            binding.etCode.setText("")
        }
    }

    private fun updateCodeListener() {
        binding.etCode.setOnVerificationCodeChangedListener(object :
            VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // "123" disables the button and "1234" enables it.
                binding.tvVerifyKey.isEnabled = !s.isNullOrEmpty() && s.length == 4
            }

            override fun onInputCompleted(s: CharSequence?) {
                binding.etCode.post {
                    KeyBoardUtil.hideKeyboard(requireContext(), binding.etCode)
                }
            }
        })

        // The keyboard opens after a 300 ms delay; context?.let skips it if the fragment was
        // detached in the meantime.
        binding.etCode.postDelayed({
            context?.let { KeyBoardUtil.showKeyboardImplicit(it, binding.etCode) }
        }, 300)
    }

    private fun startCountDown() {
        countDownJob?.cancel()
        // Tied to the view lifecycle, so the loop stops when the view is destroyed and never
        // touches a dead binding.
        countDownJob = viewLifecycleOwner.lifecycleScope.launch {
            countDownTime = DELAY_RETRY_SEND_TIME
            while (countDownTime > 0) {
                binding.tvCountDown.visibility = View.VISIBLE
                // Post-decrement shows the value before lowering it: starting at 59 it shows 59s
                // down to 1s, one per second, then resets.
                binding.tvCountDown.text = "${countDownTime--}s"
                binding.tvResend.visibility = View.VISIBLE
                binding.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.b88))
                binding.tvResend.text = getString(R.string.delay_retry_send)
                binding.tvResend.isClickable = false
                delay(1000)
            }
            resetCountDown()
        }
    }

    /**
     * Clears the timer text and turns resend clickable in the primary colour; reached when the
     * countdown ends or a request fails.
     */
    private fun resetCountDown() {
        binding.tvCountDown.text = ""
        binding.tvResend.visibility = View.VISIBLE
        binding.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
        binding.tvResend.text = getText(R.string.retry_send)
        binding.tvResend.isClickable = true
    }

    /**
     * Empty builder: this screen is drawn through the view binding, not through Epoxy models.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) {
    }

    companion object {
        // Seconds before a new code may be requested
        private const val DELAY_RETRY_SEND_TIME = 59
    }
}
