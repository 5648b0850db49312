/*
 * Drives the verification-code step of login: it shows where the code went, runs a resend
 * countdown, enables the login button at four characters and submits the code through
 * LoginViewModel. Two onAsync observers react to view-model state, one for resend requests and one
 * for the login result. The login observer branches on the error code to retry with a forced key
 * upload, open the guardian screen, open the key-update page or finish the activity. Email versus
 * phone is chosen by comparing args.phoneOrEmail with args.showCodeTo, both on resend and in
 * doLogin. countDownJob is shared by startCountDown and the resend failure handler, so a new or
 * failed request stops the running timer.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.res.common.widget.inputview.KeyBoardUtil
import com.renvitro.ime.res.common.widget.inputview.VerificationAction
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginCodeBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginCodeFragment : MarvelFragment<FragmentLoginCodeBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()

    private val args: LoginCodeFragmentArgs by navArgs()

    /**
     * Coroutine running the resend timer, launched in the view lifecycle scope so it ends with the
     * view; it is cancelled before each restart so two loops never update the same views.
     */
    private var countDownJob: Job? = null

    /**
     * Seconds left on the timer; it is reset to 59 on each start and decremented after being
     * shown.
     */
    private var countDownTime = 59

    /**
     * Reads the "login_from_ime" extra from the hosting activity's intent, falling back to false
     * when there is no activity or intent; it only feeds the tracker "source" value (1 from IME, 2
     * otherwise).
     */
    private val fromIme: Boolean
        get() = activity?.intent?.getBooleanExtra("login_from_ime", false) ?: false

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener { isPopup, _ ->
                binding.ivLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The logo's top margin collapses to 0 while the keyboard is up and returns to
                    // 42dp when it hides.
                    topMargin = if (isPopup) 0 else 42.dp
                }
            }
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Besides watching the input, this schedules the keyboard to open 300 ms after the view is
        // created.
        updateCodeListener()

        startCountDown()

        binding.tvCodeTo.text =
            String.format(getString(R.string.verify_code_send_to), args.showCodeTo)

        binding.etCode.setText(args.code)

        // The resend button disables itself at once, then requests a code by email or phone.
        // startCountDown keeps it unclickable until the timer ends, or until a failed request
        // resets it.
        binding.tvResend.singleClick {
            it.isClickable = false
            // Equal values mean the identifier is treated as an email; otherwise the phone request
            // is used. doLogin applies the same rule.
            if (args.phoneOrEmail == args.showCodeTo) {
                viewModel.getEmailVerifyCode(args.phoneOrEmail)
            } else {
                viewModel.getVerifyCode(args.phoneOrEmail)
            }
            startCountDown()
        }

        binding.tvLogin.singleClick {
            // Key upload is forced only when the preference says the public key has not been
            // uploaded yet.
            val isForceUploadPubKey = commonPreference.isPubKeyUploaded.not()
            doLogin(binding.etCode.text.toString(), isForceUploadPubKey)
        }

        // A failed resend toasts the error message, or a fallback when the message is null or
        // empty, then stops and resets the timer so the user can resend immediately. On success
        // the returned value fills the input.
        viewModel.onAsync(
            LoginState::smsCodeAsync,
            uniqueOnly("email code"),
            onFail = {
                toast((it.message ?: "").ifEmpty { getString(R.string.login_fail) })
                countDownJob?.cancel()
                resetCountDown()
            },
            onSuccess = {
                binding.etCode.setText(it)
            }
        )

        viewModel.onAsync(
            LoginState::loginAsync,
            uniqueOnly("login code"),
            onFail = {
                Tracker.report(
                    "a_login", mapOf(
                        "type" to 2,
                        "source" to if (fromIme) 1 else 2,
                        "result" to 2,
                        "fail_reason" to it.message
                    )
                )
                when {
                    // Because && binds tighter than ||, this matches a NetworkApiException with
                    // USER_SN_ERROR, or any GuardianException.
                    it is NetworkApiException && it.code == BaseCode.USER_SN_ERROR || it is GuardianException -> {
                        viewModel.clearGuardianSN()
                        gotoGuardian("loginFail")
                        Tracker.report(
                            "a_film_card",
                            mapOf("status" to 2, "fail_reason" to it.message)
                        )
                    }
                    it is NetworkApiException && it.code == BaseCode.USER_SN_BOUND_TO_OTHERS -> {
                        viewModel.clearGuardianSN()
                        gotoGuardian("boundToOthers")
                    }
                    // Repeats the login with the same input and a forced key upload. The early
                    // return skips resetLoading, so loading continues into the retry.
                    it is NetworkApiException && it.code == BaseCode.USER_NO_UPLOAD_PUB_KEY -> {
                        doLogin(binding.etCode.text.toString(), true)
                        return@onAsync
                    }
                    // After opening the guardian screen, the host activity is also finished,
                    // unlike the two branches above.
                    it is NetworkApiException && it.code == BaseCode.USER_NO_SAME_PUB_KEY -> {
                        viewModel.clearGuardianSN()
                        gotoGuardian("verifySignFail")
                        activity?.finish()
                        return@onAsync
                    }
                    it is NetworkApiException && it.code == BaseCode.USER_LOGIN_PLATFORM_CHANGED -> {
                        LoginUpdateKeyActivity.start(requireContext(), args.phoneOrEmail)
                        return@onAsync
                    }
                    // Other API errors keep the typed code and re-enable the button for another
                    // try. Any non-API error instead clears the input and leaves the button
                    // disabled until four characters are typed again.
                    it is NetworkApiException -> {
                        toast((it.message ?: "").ifEmpty { getString(R.string.login_fail) })
                        binding.tvLogin.isEnabled = true
                    }
                    else -> {
                        toast(getString(R.string.login_fail))
                        binding.etCode.setText("")
                        binding.tvLogin.isEnabled = false
                    }
                }
                viewModel.resetLoading()
            },
            onSuccess = {
                viewModel.updateLocalServerAddressTime()
                toast(getString(R.string.login_success))
                binding.etCode.setText("")
                viewModel.updateUser()
                Tracker.report(
                    "a_login", mapOf(
                        "type" to 2,
                        "source" to if (fromIme) 1 else 2,
                        "result" to 1,
                        "is_first" to if (it.firstLogin) 1 else 2
                    )
                )
                if (it.firstBindCard) {
                    // A first card binding goes to the guardian screen with the firstLogin flag;
                    // the quick-login page and this activity are then closed.
                    gotoGuardian("boundSuccess", it.firstLogin)
                    QuickLoginHelper.closeQuickLoginPage()
                    activity?.finish()
                } else if (commonPreference.currentTeamId == 0L) {
                    // No team yet: open the team invitation page
                    (toRoute("/main/default") as IMainProvider?)
                        ?.startTeamInvitation(requireContext(), TeamInvitationAction.Login, true)
                    QuickLoginHelper.closeQuickLoginPage()
                    activity?.finish()
                } else {
                    // Only a first login with an existing team stays in this activity, moving on
                    // to password setup; every other success branch finishes it.
                    if (it.firstLogin) {
                        navigate(LoginCodeFragmentDirections.actionLoginCodeFragmentToPasswordInitFragment())
                    } else {
                        (toRoute("/app/default") as IAppProvider?)?.startMain(requireActivity())
                        QuickLoginHelper.closeQuickLoginPage()
                        activity?.finish()
                    }
                }
            }
        )
    }

    override fun epoxyController(): EpoxyController {
        return stateController(
            viewModel
        ) { _ ->

        }
    }

    private fun updateCodeListener() {
        binding.etCode.setOnVerificationCodeChangedListener(object :
            VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Login is enabled only at exactly four characters; a null sequence counts as not
                // ready.
                binding.tvLogin.isEnabled = s?.length == 4
            }

            override fun onInputCompleted(s: CharSequence?) {
                binding.etCode.post {
                    KeyBoardUtil.hideKeyboard(requireContext(), binding.etCode)
                }
            }
        })

        // context?.let skips showing the keyboard if the fragment has lost its context within the
        // 300 ms delay.
        binding.etCode.postDelayed({
            context?.let { KeyBoardUtil.showKeyboardImplicit(it, binding.etCode) }
        }, 300)
    }

    /**
     * Opens the guardian activity, passing key as the "mavericks:arg" string extra and the
     * first-login flag as "is_first".
     */
    private fun gotoGuardian(key: String, isFirstLogin: Boolean = false) {
        withRoute("/guardian/guardianActivity")
            .withString("mavericks:arg", key)
            .withBoolean("is_first", isFirstLogin)
            .navigation()
    }

    private fun doLogin(code: String?, isForceUploadPubKey: Boolean = false) {
        // When checkNetwork fails, this returns before disabling the button, so the user can tap
        // again.
        if (checkNetwork().not()) return
        binding.tvLogin.isEnabled = false
        if (args.phoneOrEmail == args.showCodeTo) {
            viewModel.loginEmail(
                requireContext(),
                args.phoneOrEmail,
                code ?: "",
                isForceUploadPubKey
            )
        } else {
            viewModel.login(
                requireContext(),
                args.phoneOrEmail,
                code ?: "",
                isForceUploadPubKey
            )
        }
    }

    /**
     * Example: the first tick shows "59s" and sets the counter to 58. After "1s" is shown the
     * counter is 0, so the loop ends after that final delay and resetCountDown restores the resend
     * button. That makes 59 one-second ticks.
     */
    private fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = viewLifecycleOwner.lifecycleScope.launch {
            countDownTime = 59
            while (countDownTime > 0) {
                // Every tick rewrites the countdown and resend views, so any change made to them
                // elsewhere is overwritten within a second while the loop runs.
                binding.tvCountDown.visibility = View.VISIBLE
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
     * Restores the idle state: countdown text cleared and resend shown in the primary color and
     * clickable. It runs when the loop ends or after a failed code request.
     */
    private fun resetCountDown() {
        binding.tvCountDown.text = ""
        binding.tvResend.visibility = View.VISIBLE
        binding.tvResend.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_color
            )
        )
        binding.tvResend.text = getText(R.string.retry_send)
        binding.tvResend.isClickable = true
    }

}
