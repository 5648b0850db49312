/*
 * Drives the phone-number login screen, which offers either a verification-code flow or a password
 * flow chosen by isPasswordMode and reflected in groupPassword's visibility. Text watchers on the
 * phone and password fields keep phoneNumber current and re-run isLoginEnable to enable the login
 * button. A country code picked through countryCodeLauncher comes back through the view model
 * state, and the observer then swaps the phone input filters and watcher. Pressing login, or Done
 * on the keyboard, requires the policy checkbox before calling the view model, and onViewState
 * reacts to the SMS-code and login results by navigating, showing dialogs, retrying or finishing
 * the activity.
 */
package com.renvitro.ime.user.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.hideKeyboard
import com.renvitro.ime.common.extensions.setTextSpanned
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.contract.CountryCodePickerContract
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginPhoneBinding
import com.renvitro.ime.user.utils.updatePasswordMode
import com.gyf.immersionbar.ImmersionBar
import com.jay.phone_text_watcher.PhoneTextWatcher
import com.jay.phone_text_watcher.TextChangeCallback
import com.renvitro.ime.common.view.BaseBottomDialog

class LoginPhoneFragment : MarvelFragment<FragmentLoginPhoneBinding, LoginViewModel>() {

    /**
     * Requested mode, seeded from the "isPasswordMode" argument and flipped by tvLoginSwitch.
     * isPasswordMode() reads groupPassword visibility instead, and updatePasswordMode keeps the
     * two in step.
     */
    private var isPasswordMode = false

    override val viewModel: LoginViewModel by fragmentViewModel()

    /**
     * A null or empty result keeps the current code. Otherwise the view model update reaches the
     * countryCode observer in onViewState, which refreshes the label, the button and the phone
     * filters.
     */
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) {
        if (!it.isNullOrEmpty()) {
            viewModel.updateCountryCode(it)
        }
    }

    @Suppress("KotlinConstantConditions")
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener { isPopup, _ ->
                with(binding.ivLogo) {
                    // When the keyboard opens, the logo's top margin drops to 0 and tvSn and
                    // tvFeedback hide; when it closes, the margin returns to 42dp and both
                    // reappear. The params are assigned back so the new margin is laid out.
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = if (isPopup) 0 else getDp(42)
                    layoutParams = params
                }
                // groupLoginMore stays hidden in both states, as set in onViewCreated.
                binding.groupLoginMore.isVisible = false
                binding.tvSn.isVisible = !isPopup
                binding.tvFeedback.isVisible = !isPopup
            }
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or missing arguments, keeps the current value, which starts as
        // false.
        isPasswordMode = arguments?.getBoolean("isPasswordMode", isPasswordMode) ?: isPasswordMode

        initPolicyText()

        // Filters and watcher are installed before the saved number is set, so setText runs
        // through them and fills phoneNumber and the button state.
        updatePhoneListener()
        with(binding) {
            etPhone.setText(commonPreference.lastLoginPhone)
            // Password text starts masked, matching the unselected ivPasswordShow icon.
            etPassword.updatePasswordMode(false)
            tvCountryCode.text = viewModel.countryCode

            titleBar.isBackVisible = false

            // The one-key login entry shows only when a quick login page exists.
            groupLoginOnekey.isVisible = QuickLoginHelper.isExistQuickLoginPage()
            groupLoginMore.isVisible = false

            tvSn.isVisible = true
            tvFeedback.isVisible = true

            tvSn.text = requireContext().getString(R.string.login_text_filmcardsn, viewModel.getCachedSN())
        }

        // Runs after the phone text is restored, so isLoginEnable already sees phoneNumber when it
        // sets the button.
        updatePasswordMode()

        binding.tvCountryCode.singleClick {
            countryCodeLauncher.launch(Unit)
        }
        binding.ivPasswordShow.singleClick {
            // The eye icon's selected state doubles as the show-password flag.
            it.isSelected = !it.isSelected
            binding.etPassword.updatePasswordMode(it.isSelected)
        }
        // The password only matters in password mode; isLoginEnable ignores it otherwise.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 登录按钮可用
                binding.tvLogin.isEnabled = isLoginEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.tvLogin.singleClick {
            requireContext().hideKeyboard(it)
            // The keyboard is hidden first; login is then refused with a toast until the policy
            // icon is selected.
            if (!binding.ivPolicy.isSelected) {
                toast(requireContext(), getString(R.string.agree_login_policy_toast))
                return@singleClick
            }
            // Both calls send the number with the country code and no spaces. Password login also
            // sends the trimmed password and a last argument that is true while the public key has
            // not been uploaded; code login only requests the SMS code, and navigation waits for
            // smsCodeAsync.
            if (isPasswordMode()) {
                viewModel.loginPassword(
                    requireContext(),
                    PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode),
                    binding.etPassword.text?.trim().toString(),
                    !commonPreference.isPubKeyUploaded
                )
            } else {
                viewModel.getVerifyCode(
                    PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode)
                )
            }
        }
        binding.tvLoginSwitch.singleClick {
            // Flips the requested mode, then applies it to the views and button text.
            isPasswordMode = !isPasswordMode
            updatePasswordMode()
        }
        binding.ivLoginEmail.singleClick {
            navigate(LoginPhoneFragmentDirections.actionLoginPhoneFragmentToLoginEmailFragment())
        }
        binding.tvLoginOnekey.singleClick {
            (requireActivity() as? LoginActivity)?.quickLogin()
        }
        binding.tvForgetPassword.singleClick {
            // showPasswordForgetDialog picks LoginType.PHONE at once, so this goes straight to the
            // first password-reset step.
            showPasswordForgetDialog {
                navigate(LoginPhoneFragmentDirections.actionLoginPhoneFragmentToPasswordForgetFirstFragment(it))
            }
        }
        binding.tvFeedback.singleClick {
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone")
                .navigation()
        }

        // Observers are registered after views and listeners exist, since their callbacks touch
        // both.
        onViewState()
    }

    private fun onViewState() {
        // uniqueOnly keeps a delivered code result from being handled again. The code screen gets
        // a display form of country code plus number, the no-space form, and the async result.
        viewModel.onAsync(
            LoginState::smsCodeAsync,
            uniqueOnly("sms code")
        ) {
            navigate(
                LoginPhoneFragmentDirections.actionLoginPhoneFragmentToLoginCodeFragment(
                    PhoneNumberUtils.formatNumber(viewModel.countryCode + phoneNumber),
                    PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode),
                    it
                )
            )
        }
        // Loading shows a spinner; Fail picks a recovery by error type; Success routes onward and
        // finishes the activity.
        viewModel.onEach(LoginState::loginAsync, uniqueOnly("login phone")) {
            when (it) {
                is Loading -> {
                    showLoading()
                }

                is Fail -> {
                    dismissLoading()
                    // 上报数据
                    Tracker.report(
                        "a_login",
                        mapOf(
                            "type" to 3,
                            "source" to 2,
                            "result" to 2,
                            "fail_reason" to it.error.message
                        )
                    )
                    // Null when the error is not a NetworkApiException, which sends it to the
                    // final else branch.
                    val code = (it.error as? NetworkApiException)?.code
                    // A bad guardian SN, from the server code or a GuardianException, clears the
                    // stored SN and opens the guardian screen with the "loginFail" argument.
                    if (code == BaseCode.USER_SN_ERROR || it.error is GuardianException) { // 扫描梦守卫sn异常
                        viewModel.clearGuardianSN()
                        gotoGuardian("loginFail")
                        // 上报梦守卫登录数据
                        Tracker.report(
                            "a_film_card",
                            mapOf(
                                "status" to 2,
                                "fail_reason" to it.error.message
                            )
                        )
                    } else if (code == BaseCode.USER_SN_BOUND_TO_OTHERS) { // 梦守卫sn已和他人账号绑定
                        viewModel.clearGuardianSN()
                        gotoGuardian("boundToOthers")
                    } else if (code == BaseCode.USER_NO_UPLOAD_PUB_KEY) {
                        // In password mode the login is retried at once with the key-upload flag
                        // forced true. Returning skips resetLoading, so the spinner stays up for
                        // the retry. In code mode this falls through to resetLoading without a
                        // dialog.
                        if (isPasswordMode()) {
                            // 重新上传密钥后再次登录
                            viewModel.loginPassword(
                                requireContext(),
                                PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode),
                                binding.etPassword.text?.trim().toString(),
                                true
                            )
                            return@onEach
                        }
                    } else if (code == BaseCode.USER_NO_SAME_PUB_KEY) {
                        // A mismatched key clears the SN, opens the guardian screen and finishes
                        // this activity without resetLoading.
                        viewModel.clearGuardianSN()
                        gotoGuardian("verifySignFail")
                        activity?.finish()
                        return@onEach
                    } else if (code == BaseCode.USER_LOGIN_PLATFORM_CHANGED) { // 密钥丢失, 执行密钥补偿逻辑
                        // The key-recovery screen takes over with the no-space number, and loading
                        // is not reset here.
                        LoginUpdateKeyActivity.start(
                            requireContext(),
                            PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode)
                        )
                        return@onEach
                    } else if (code != null) {
                        // Forcing 10 makes the increment in showLoginErrorDialog reach 11, so the
                        // locked-account message shows even on a first failure.
                        if (code == BaseCode.USER_PASSWORD_LIMIT) {
                            loginErrorTimes = 10
                        }
                        showLoginErrorDialog()
                        // Other server errors keep the button enabled for another try.
                        binding.tvLogin.isEnabled = true
                    } else {
                        showLoginErrorDialog()
                        // Errors without a server code disable the button until a later text
                        // change or country code change re-checks it.
                        binding.tvLogin.isEnabled = false
                    }
                    // Reached by the SN, bound-to-others, generic-error and code-mode no-key
                    // branches.
                    viewModel.resetLoading()
                }

                is Success -> {
                    dismissLoading()
                    toast(getString(R.string.login_success))
                    viewModel.updateUser()
                    QuickLoginHelper.closeQuickLoginPage()
                    // 埋点
                    Tracker.report(
                        "a_login",
                        mapOf(
                            "type" to 3,
                            "source" to 2,
                            "result" to 1,
                            "is_first" to if (it().firstLogin) 1 else 2
                        )
                    )
                    // A first card binding goes to the guardian screen. A currentTeamId of 0
                    // starts the team invitation flow; otherwise the main screen opens. The
                    // activity finishes in all three cases.
                    if (it().firstBindCard) { // 首次绑定梦守卫成功
                        gotoGuardian("boundSuccess")
                    } else if (commonPreference.currentTeamId == 0L) {
                        toRoute<IMainProvider>("/main/default")?.startTeamInvitation(
                            requireContext(),
                            TeamInvitationAction.Login,
                            true
                        )
                    } else {
                        toRoute<IAppProvider>("/app/default")?.startMain(requireActivity())
                    }
                    activity?.finish()
                }

                Uninitialized -> Unit
            }
        }
        // The phone filters and length limit depend on the code, so the listener is rebuilt and
        // the button re-checked.
        viewModel.onEach(LoginState::countryCode) {
            binding.tvCountryCode.text = it
            binding.tvLogin.isEnabled = isLoginEnable()
            updatePhoneListener()
        }
    }

    /**
     * Time of the back press that showed the exit toast; 0 means none is pending.
     */
    private var lastClickBackTime: Long = 0L
    override fun onBackPressed(): Boolean {
        // With the back button visible, the press is left to default handling. Otherwise a second
        // press within 2000 ms sends the task to the back: a press at 5000 ms toasts, and one at
        // 6500 ms (1500 ms later) leaves.
        if (binding.titleBar.isBackVisible) {
            return false
        }
        val now = System.currentTimeMillis()
        if (now - lastClickBackTime < 2000) {
            requireActivity().moveTaskToBack(true)
        } else {
            toast(R.string.settings_toast_exitapp)
            lastClickBackTime = now
        }
        return true
    }

    override fun onPause() {
        // Clears a pending first press so a press after returning starts a new two-press sequence.
        lastClickBackTime = 0
        super.onPause()
    }


    override fun epoxyController(): EpoxyController = stateController(viewModel) {

    }

    /**
     * Reads visibility, so it matches isPasswordMode only after updatePasswordMode has run.
     */
    private fun isPasswordMode(): Boolean {
        return binding.groupPassword.visibility == View.VISIBLE
    }

    /**
     * Visibility is set first so isLoginEnable and isPasswordMode() below see the new mode. The
     * button and switch labels then swap to match.
     */
    private fun updatePasswordMode() {
        with(binding){
            groupPassword.isVisible = isPasswordMode
            tvLogin.isEnabled = isLoginEnable()
            if (isPasswordMode()) {
                tvLogin.text = getString(R.string.login)
                tvLoginSwitch.text = getString(R.string.login_button_verificationcodelogin_emaillogin)
            } else {
                tvLogin.text = getString(R.string.login_button_retrievepasswordgetverificationcode)
                tvLoginSwitch.text = getString(R.string.login_button_passwordlogin_emaillogin)
            }
        }
    }

    private var passwordForgetDialog: BaseBottomDialog? = null

    /**
     * No sheet is shown; onPick gets LoginType.PHONE right away.
     */
    private fun showPasswordForgetDialog(onPick: (LoginType) -> Unit) {
        onPick.invoke(LoginType.PHONE)
    }

    /**
     * Failed logins counted by showLoginErrorDialog for this fragment instance.
     */
    private var loginErrorTimes = 0

    /**
     * After the increment, 1 shows the first-failure message, 2 through 9 add a retrieve-password
     * action, and 10 or more show the locked message with the same action.
     */
    private fun showLoginErrorDialog() {
        loginErrorTimes++
        if (loginErrorTimes == 1) {
            requireContext().showCommonDialogABTitle(
                getString(R.string.login_title_loginfail),
                getString(R.string.login_description_firstaccountpassworderror)
            )
        } else if (loginErrorTimes in 2..9) {
            requireContext().showCommonDialogABTitle(
                getString(R.string.login_title_loginfail),
                getString(R.string.login_description_nonfirstaccountpassworderror),
                cancelText = getString(R.string.login_button_retrievepassword),
                onCancel = {
                    showPasswordForgetDialog {
                        navigate(LoginPhoneFragmentDirections.actionLoginPhoneFragmentToPasswordForgetFirstFragment(it))
                    }
                }
            )
        } else {
            requireContext().showCommonDialogABTitle(
                getString(R.string.login_title_loginfail),
                getString(R.string.login_description_accountlockedpassworderror),
                cancelText = getString(R.string.login_button_retrievepassword),
                onCancel = {
                    showPasswordForgetDialog {
                        navigate(LoginPhoneFragmentDirections.actionLoginPhoneFragmentToPasswordForgetFirstFragment(it))
                    }
                }
            )
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the guardian screen in a fresh task, removing the login
     * activities.
     */
    private fun gotoGuardian(type: String) {
        withRoute("/guardian/guardianActivity")
            .withString("mavericks:arg", type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    /**
     * Code mode needs only a number valid for the current country code; password mode also needs
     * non-empty password text, checked before trimming.
     */
    fun isLoginEnable(): Boolean {
        val formatPhoneNumber = phoneNumber
        return if (isPasswordMode()) {
            PhoneNumberUtils.isValidPhoneNumber(
                viewModel.countryCode,
                formatPhoneNumber
            ) && binding.etPassword.text.toString().isNotEmpty()
        } else {
            PhoneNumberUtils.isValidPhoneNumber(viewModel.countryCode, formatPhoneNumber)
        }
    }

    /**
     * Trimmed number from the active watcher; for +86 this is the unformatted value given by
     * PhoneTextWatcher.
     */
    private var phoneNumber = ""

    private fun initPolicyText() {
        with(binding.tvPolicy) {
            setTextSpanned(
                R.string.login_description_agreepolicy_accountlogin,
                ContextCompat.getColor(requireContext(), R.color.primary_color)
            ) {
                // Index of the tapped link in the policy string: 0 opens the privacy policy and 1
                // the user service agreement, both in the web view; other indices do nothing.
                when (it) {
                    0 -> {
                        withRoute("/main/webViewActivity")
                            .withString("title", getString(R.string.policy_private))
                            .withString("pathUrl", H5Url.APP_PRIVACY_POLICY)
                            .navigation(this@LoginPhoneFragment.context)
                    }

                    1 -> {
                        withRoute("/main/webViewActivity")
                            .withString("title", getString(R.string.policy_user_service))
                            .withString("pathUrl", H5Url.APP_REGISTER_POLICY)
                            .navigation(this@LoginPhoneFragment.context)
                    }
                }
            }
        }

        with(binding.ivPolicy) {
            // Starts unchecked; each tap toggles the selection, which the login and Done paths
            // require.
            setImageResource(R.drawable.ic_unchecked)
            singleClick {
                it.isSelected = !it.isSelected
                updatePolicyCheckState()
            }
        }
        // Brings the icon in line with the initial selection.
        updatePolicyCheckState()
    }

    private fun updatePolicyCheckState() {
        val ivPolicy = binding.ivPolicy
        ivPolicy.setImageResource(if (ivPolicy.isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked)
    }


    /**
     * Kept so the previous watcher can be removed when the country code changes; otherwise
     * watchers would pile up.
     */
    private var phoneTextWatcher: TextWatcher? = null

    private fun updatePhoneListener() {
        binding.etPhone.run {
            val watcher = phoneTextWatcher
            if (watcher != null) {
                removeTextChangedListener(watcher)
                phoneTextWatcher = null
            }

            // +86 allows 13 characters, room for 11 digits and two spaces; other codes allow 15.
            // The filter rejects a whole inserted chunk holding anything but digits or whitespace,
            // so pasting "138-0013" inserts nothing.
            if (viewModel.countryCode == "+86") {
                this.filters = arrayOf(
                    InputFilter { source, _, _, _, _, _ ->
                        if (source != null && !Regex("^[\\s0-9]+$").matches(source)) "" else null
                    },
                    InputFilter.LengthFilter(13)
                )
                val textWatcher = PhoneTextWatcher()
                textWatcher.setTextChangedCallback(object : TextChangeCallback {
                    override fun afterTextChanged(
                        unformatted: String?,
                        isPhoneNumberValid: Boolean,
                    ) {
                        // Throws if the library ever passes a null unformatted value.
                        phoneNumber = unformatted!!.trim()
                        binding.tvLogin.isEnabled = isLoginEnable()
                    }
                })
                phoneTextWatcher = textWatcher
                addTextChangedListener(textWatcher)
            } else {
                this.filters = arrayOf(
                    InputFilter { source, _, _, _, _, _ ->
                        if (source != null && !Regex("^[\\s0-9]+$").matches(source)) "" else null
                    },
                    InputFilter.LengthFilter(15)
                )
                val textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Raw text with outer whitespace trimmed; inner spaces are kept.
                        phoneNumber = s!!.toString().trim()
                        binding.tvLogin.isEnabled = isLoginEnable()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                addTextChangedListener(textWatcher)
                phoneTextWatcher = textWatcher
            }

            // Done always requests a verification code, even in password mode, after the number
            // and policy checks. Every action is reported as handled.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val state = this@LoginPhoneFragment.viewModel
                    if (PhoneNumberUtils.isValidPhoneNumber(
                            state.countryCode,
                            phoneNumber
                        )
                    ) {
                        if (!binding.ivPolicy.isSelected) {
                            requireContext().hideKeyboard(this)
                            toast(
                                requireContext(),
                                getString(R.string.agree_login_policy_toast)
                            )
                        } else {
                            requireContext().hideKeyboard(this)
                            viewModel.getVerifyCode(
                                PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, state.countryCode)
                            )
                        }
                    } else {
                        toast(requireContext(), getString(R.string.wrong_phone_number))
                    }
                }
                true
            }
        }
    }
}
