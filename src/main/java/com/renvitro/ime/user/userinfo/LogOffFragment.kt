/*
 * Runs an account-deletion screen. It reads the stored user record to choose email or phone as the
 * channel and shows that account masked. It then asks the shared view model for a verification
 * code and locks the request button behind a countdown. Entering a code enables the delete button,
 * which asks the view model to verify it. Each emission of logoffVerifyCodeState opens a
 * non-cancelable dialog whose confirm action calls logOff, and logOffState navigates to the
 * success screen. loginType, phoneOrEmail and verifyCode are shared by all of these callbacks.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.track.TrackHelper
import com.renvitro.ime.base.utils.DeviceUtil
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.hideEmail
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.showKeyboard
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLogOffBinding
import com.renvitro.ime.user.login.LoginType
import kotlinx.coroutines.launch

class LogOffFragment : BaseFragment<FragmentLogOffBinding>() {
    companion object {
        /**
         * 59,000 ms, but the timer is built with this minus one (58,999 ms) so the first tick
         * reads 59s rather than 60s.
         */
        private const val TOTAL_COUNT_DOWN = 59 * 1_000L
    }

    /**
     * Obtained with existingViewModel, so the instance comes from an existing scope rather than
     * being created for this fragment.
     */
    private val viewModel: UserInfoViewModel by existingViewModel()
    /**
     * Holds the trimmed field text, refreshed on every edit, and is the value passed to both the
     * verify call and logOff.
     */
    private var verifyCode: String = ""

    /**
     * Stays PHONE with an empty phoneOrEmail until the coroutine in onViewCreated reads the user
     * record, or for good if getSelfie yields null.
     */
    private var loginType = LoginType.PHONE
    private var phoneOrEmail: String = ""
    private val userPreference: UserPreference
        get() = DataSourceManager.userComponent.userPreference
    private lateinit var viewBinding: FragmentLogOffBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentLogOffBinding.inflate(inflater, container, false)
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            userPreference.getSelfie()?.let {
                // A non-empty email takes priority, so an account with both uses the email flow.
                if (it.email.isNotEmpty()) {
                    loginType = LoginType.EMAIL
                    phoneOrEmail = it.email
                    viewBinding.phoneTv.text =
                        getString(R.string.logoff_text_currentaccount, hideEmail(it.email))
                } else {
                    loginType = LoginType.PHONE
                    phoneOrEmail = it.phone
                    viewBinding.phoneTv.text = getString(
                        R.string.logoff_text_currentaccount,
                        PhoneNumberUtils.hidePhoneNumber(it.phone)
                    )
                }
            }
        }

        viewBinding.getVerifyCodeTv.isEnabled = true
        viewBinding.getVerifyCodeTv.singleClick {
            // When the network check fails the button stays enabled and no countdown starts.
            if (!checkNetwork()) {
                return@singleClick
            }

            // Disabled until the countdown's onFinish re-enables it, so the user cannot request
            // another code in the meantime.
            viewBinding.getVerifyCodeTv.isEnabled = false
            viewBinding.verifyCodeEt.requestFocus()
            requireContext().showKeyboard(viewBinding.verifyCodeEt)
            if (loginType == LoginType.EMAIL) {
                viewModel.getEmailLogoffVerifyCode()
            } else {
                viewModel.getLogoffVerifyCode()
            }
            startCountDown()
        }
        viewBinding.giveUpLogoffTv.singleClick {
            activity?.onBackPressed()
        }

        viewBinding.verifyCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input trims to empty, so the logoff button stays disabled.
                verifyCode = s.toString().trim()
                viewBinding.logoffTv.isEnabled = verifyCode.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        viewBinding.logoffTv.singleClick {
            if (loginType == LoginType.EMAIL) {
                viewModel.verifyEmailLogoffCode(verifyCode)
            } else {
                viewModel.verifyLogoffCode(verifyCode)
            }
        }

        registerCommonNetState(viewModel)
        viewLifecycleOwner.observe(viewModel.logOffState) {
            findNavController().navigate(R.id.action_logOffFragment_to_logOffSuccessFragment)
        }

        viewLifecycleOwner.observe(viewModel.logoffVerifyState) {
            viewBinding.verifyCodeEt.requestFocus()
            // A non-empty emission is taken as a code to prefill, with the cursor placed at its
            // end. An empty one only shows a toast naming the unmasked phoneOrEmail.
            if (it.isNotEmpty()) {
                viewBinding.verifyCodeEt.setText(it)
                viewBinding.verifyCodeEt.setSelection(it.length)
            } else {
                requireContext().toast(getString(R.string.verify_code_send_to, phoneOrEmail))
            }
        }

        viewLifecycleOwner.observe(viewModel.logoffVerifyCodeState) {
            requireContext().showCommonDialogABTitle(
                getString(R.string.tip),
                getString(R.string.logoff_description_accountlogofftips),
                getString(R.string.sure),
                getString(R.string.cancel),
                {
                    viewModel.logOff(verifyCode, loginType)
                    // Clears the tracked user identity right after logOff is called, keeping only
                    // the device id, without waiting for logOffState.
                    TrackHelper.setUser("", "", DeviceUtil.getDeviceId(viewBinding.context))
                },
                cancelable = false,
            )
        }
    }

    private var countDownTimer: CountDownTimer? = null

    private fun startCountDown() {
        countDownTimer?.cancel()
        // With a 1,000 ms interval, a tick at 58,999 ms shows 58999/1000+1 = "59s" and one near
        // 999 ms shows "1s". The +1 keeps the label from reading 0s before onFinish restores the
        // button text.
        countDownTimer = object : CountDownTimer(TOTAL_COUNT_DOWN - 1, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // A null context means the fragment is detached, so the view binding is not
                // touched.
                if (context == null) {
                    return
                }
                viewBinding.getVerifyCodeTv.text = "${millisUntilFinished / 1000 + 1}s"
            }

            override fun onFinish() {
                if (context == null) {
                    return
                }
                viewBinding.getVerifyCodeTv.isEnabled = true
                viewBinding.getVerifyCodeTv.text = getString(R.string.mine_button_getverificationcode)
            }

        }.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so later callbacks don't write to the binding of a destroyed view.
        countDownTimer?.cancel()
    }
}
