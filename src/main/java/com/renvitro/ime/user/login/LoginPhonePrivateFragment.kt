/*
 * Runs a phone-number login screen that either logs in with a password or requests an SMS
 * verification code, sending requests to LoginViewModel and reacting to its state. onViewCreated
 * wires the views and then subscribes to smsCodeAsync, loginAsync and countryCode. Every request
 * builds the number from the phoneNumber field and the view model's country code. phoneNumber is
 * written only by the watcher that updatePhoneListener installs, and isLoginEnable reads it to
 * enable the login button. Failures map to toasts, the guardian screen or a counting error dialog.
 * Success routes to a password change, guardian, team invitation or main screen.
 */
package com.renvitro.ime.user.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.extensions.dp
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
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginPhoneExclusiveBinding
import com.renvitro.ime.user.utils.updatePasswordMode
import com.gyf.immersionbar.ImmersionBar
import com.jay.phone_text_watcher.PhoneTextWatcher
import com.jay.phone_text_watcher.TextChangeCallback

class LoginPhonePrivateFragment : MarvelFragment<FragmentLoginPhoneExclusiveBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()

    /**
     * A null or empty picker result is ignored. A real code goes to the view model, and the
     * countryCode subscription below then updates the label, the button state and the phone
     * watcher.
     */
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) { code ->
        if (code.isNullOrEmpty().not()) {
            viewModel.updateCountryCode(code!!)
        }
    }

    /**
     * Trimmed phone text written by whichever watcher updatePhoneListener installed. For +86 it is
     * the callback's unformatted string rather than the raw field text.
     */
    private var phoneNumber = ""
    /**
     * Requested mode, read from the isPasswordMode argument and flipped by the switch button. The
     * rest of the code checks groupPassword visibility through isPasswordMode(), which
     * updatePasswordMode syncs from this flag.
     */
    private var isPasswordMode = false
    /**
     * Picks the error dialog text: 1 shows the first-error text, 2 to 9 the repeat text, 10 or
     * more the locked text. A USER_PASSWORD_LIMIT error sets it to 10 before the increment, so it
     * becomes 11 and the locked dialog shows at once.
     */
    private var loginErrorTimes = 0
    /**
     * Time of the last back press that showed the exit toast. It starts the two-second
     * double-press window.
     */
    private var lastClickBackTime = 0L

    override fun initImmersionBar() {
        // The title bar is padded below a status bar that overlays the layout. While the keyboard
        // is open the logo loses its 42dp top margin and the SN and feedback labels hide, and they
        // return when it closes.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, 32)
            .setOnKeyboardListener { isShow, _ ->
                binding.ivLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = if (isShow) 0 else 42.dp
                }
                // The extra login group stays hidden whether the keyboard shows or hides, matching
                // onViewCreated.
                binding.groupLoginMore.isGone = true
                binding.tvSn.isGone = isShow
                binding.tvFeedback.isGone = isShow
            }
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is absent, the mode falls back to the field's current value, false. It
        // must be read before updatePasswordMode below applies it.
        arguments?.let { bundle ->
            isPasswordMode = bundle.getBoolean("isPasswordMode", isPasswordMode)
        }

        initPolicyText()

        // The watcher is installed before the saved phone is set, so setText passes through it and
        // fills phoneNumber and the button state.
        updatePhoneListener()
        binding.etPhone.setText(commonPreference.lastLoginPhone)

        // Starts with the password hidden, matching the unselected eye icon that is toggled below.
        binding.etPassword.updatePasswordMode(false)
        binding.tvCountryCode.text = viewModel.countryCode

        binding.titleBar.isBackVisible = false
        binding.etBusinessserveraddress.setText(commonPreference.customBSServerDisplay)

        binding.groupLoginMore.isGone = true

        binding.tvSn.isVisible = true
        binding.tvFeedback.isVisible = true
        binding.tvSn.text = requireContext().getString(R.string.login_text_filmcardsn, viewModel.getCachedSN())

        // Applies isPasswordMode to the password group, the button text and the switch label.
        updatePasswordMode()

        binding.tvCountryCode.singleClick {
            countryCodeLauncher.launch(Unit)
        }

        // The eye icon's selected state doubles as the show-password flag.
        binding.ivPasswordShow.singleClick {
            it.isSelected = !it.isSelected
            binding.etPassword.updatePasswordMode(it.isSelected)
        }

        // Recomputes the button on each password edit, because password mode needs a non-empty
        // password.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isEnabled = isLoginEnable()
            }
        })

        binding.ivEdit.singleClick {
            withRoute("/config/ConfigureServerActivity")
                .withString("mavericks:arg", "serverAddressSavedFragment")
                .navigation()
        }

        // 登录
        binding.tvLogin.singleClick {
            // Checks run in order: hide the keyboard, check the server addresses, check the policy
            // box, then branch by mode.
            requireContext().hideKeyboard(it)
            // 服务器地址非空校验
            if (commonPreference.customBusinessServer.isNullOrBlank() ||
                commonPreference.h5Server.isNullOrBlank()
            ) {
                // Both the business server and the H5 server must be set. If either is null or
                // blank, the user goes to the server configuration screen and no request is sent.
                toast(getString(R.string.login_toast_server_anddress_empty))
                withRoute("/config/ConfigureServerActivity")
                    .withString("mavericks:arg", "configureServerFragment")
                    .navigation()
                return@singleClick
            }

            // 政策确认
            if (!binding.ivPolicy.isSelected) {
                requireContext().toast(getString(R.string.agree_login_policy_toast))
                return@singleClick
            }

            // The last argument is the negation of isPubKeyUploaded. The USER_NO_UPLOAD_PUB_KEY
            // branch below retries with true.
            if (isPasswordMode()) {
                viewModel.loginPassword(
                    requireContext(),
                    PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode),
                    binding.etPassword.text?.trim().toString(),
                    commonPreference.isPubKeyUploaded.not()
                )
            } else {
                // Code mode only requests the SMS code; smsCodeAsync success moves on to the code
                // screen.
                viewModel.getVerifyCode(
                    PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode)
                )
            }
        }

        binding.tvLoginSwitch.singleClick {
            isPasswordMode = isPasswordMode.not()
            updatePasswordMode()
        }

        binding.ivLoginEmail.singleClick {
            navigate(
                LoginPhonePrivateFragmentDirections.actionLoginPhonePrivateFragmentToLoginEmailFragment()
            )
        }

        binding.tvForgetPassword.singleClick {
            // With isTguardPrivate set and SMS disabled, recovery is only a toast. Otherwise
            // showPasswordForgetDialog hands PHONE straight to the navigation.
            if (commonPreference.isTguardPrivate && !commonPreference.isSMSEnable) {
                toast(getString(R.string.login_toast_retrievepassword))
            } else {
                showPasswordForgetDialog { loginType ->
                    navigate(
                        LoginPhonePrivateFragmentDirections.actionLoginPhonePrivateFragmentToPasswordForgetFirstFragment(
                            loginType,
                        )
                    )
                }
            }
        }

        binding.tvFeedback.singleClick {
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone")
                .navigation()
        }

        // uniqueOnly keeps the same result from being delivered again to a new subscription. The
        // code screen gets the number twice: formatted for display from countryCode plus
        // phoneNumber, and without spaces as sent to the server. The success value is passed along
        // too.
        viewModel.onAsync(LoginState::smsCodeAsync, uniqueOnly("sms code")) {
            navigate(
                LoginPhonePrivateFragmentDirections.actionLoginPhonePrivateFragmentToLoginCodeFragment(
                    PhoneNumberUtils.formatNumber(viewModel.countryCode + phoneNumber, null, false, false),
                    PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode),
                    it,
                )
            )
        }

        // Loading shows the spinner. Fail dismisses it and takes the first matching branch below.
        // Every branch ends in resetLoading except the password-mode pub-key retry and
        // USER_NO_SAME_PUB_KEY, which return early.
        viewModel.onEach(LoginState::loginAsync, uniqueOnly("login phone")) {
            when (it) {
                is Loading -> showLoading()
                is Fail -> {
                    dismissLoading()
                    // The type is checked before each code. Any throwable that is neither
                    // NetworkApiException nor GuardianException reaches the final else.
                    if (it.error is NetworkApiException && (it.error as NetworkApiException).code == BaseCode.USER_NOT_EXIST) {
                        toast((it.error as NetworkApiException).message)
                    } else if (it.error is NetworkApiException && (it.error as NetworkApiException).code == 2030) {
                        toast((it.error as NetworkApiException).message)
                    } else if (it.error is NetworkApiException && (it.error as NetworkApiException).code == BaseCode.USER_SN_ERROR ||
                        it.error is GuardianException
                    ) {
                        // Because && binds tighter than ||, any GuardianException lands here, as
                        // well as a NetworkApiException with USER_SN_ERROR. The cached guardian SN
                        // is cleared before the guardian screen opens.
                        viewModel.clearGuardianSN()
                        gotoGuardian("loginFail")
                    } else if (it.error is NetworkApiException && (it.error as NetworkApiException).code == BaseCode.USER_SN_BOUND_TO_OTHERS) {
                        viewModel.clearGuardianSN()
                        gotoGuardian("boundToOthers")
                    } else if (it.error is NetworkApiException && (it.error as NetworkApiException).code == BaseCode.USER_NO_UPLOAD_PUB_KEY) {
                        // In password mode this retries with the last argument set to true and
                        // skips resetLoading. In code mode it falls through to resetLoading with
                        // no message shown.
                        if (isPasswordMode()) {
                            viewModel.loginPassword(
                                requireContext(),
                                PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode),
                                binding.etPassword.text?.trim().toString(),
                                true
                            )
                            return@onEach
                        }
                    } else if (it.error is NetworkApiException && (it.error as NetworkApiException).code == BaseCode.USER_NO_SAME_PUB_KEY) {
                        // Clears the SN, opens the guardian screen and finishes this activity,
                        // skipping resetLoading.
                        viewModel.clearGuardianSN()
                        gotoGuardian("verifySignFail")
                        activity?.finish()
                        return@onEach
                    } else if (it.error is NetworkApiException) {
                        // USER_PASSWORD_LIMIT forces the counter so this failure shows the locked
                        // dialog.
                        if ((it.error as NetworkApiException).code == BaseCode.USER_PASSWORD_LIMIT) {
                            loginErrorTimes = 10
                        }

                        // Any other server error leaves the button enabled for another try. A
                        // non-network error disables it until an input change makes a watcher
                        // recompute isLoginEnable.
                        showLoginErrorDialog()
                        binding.tvLogin.isEnabled = true
                    } else {
                        showLoginErrorDialog()
                        binding.tvLogin.isEnabled = false
                    }
                    viewModel.resetLoading()
                }
                is Success -> {
                    // On success the user is refreshed, the quick-login page is closed and the
                    // server address time is updated before routing.
                    dismissLoading()
                    toast(getString(R.string.login_success))
                    viewModel.updateUser()
                    // 一键登录功能
                    QuickLoginHelper.closeQuickLoginPage()
                    viewModel.updateLocalServerAddressTime()

                    // A forced password change applies only to password logins. It returns before
                    // finish, so this activity stays under the password set screen.
                    if (commonPreference.isChangePassword && isPasswordMode()) {
                        navigate(
                            LoginPhonePrivateFragmentDirections.actionLoginPhonePrivateFragmentToPasswordSetFragment(
                                "updatePassword"
                            )
                        )
                        return@onEach
                    } else {
                        // it.invoke() is the successful result. When firstBindCard is set, the
                        // guardian screen opens with boundSuccess.
                        if (it.invoke().firstBindCard) {
                            gotoGuardian("boundSuccess")
                        } else {
                            // A currentTeamId of 0 starts the team invitation flow instead of
                            // main. Each provider is resolved by route, and the call is skipped if
                            // the route yields null.
                            if (commonPreference.currentTeamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)
                                    ?.startTeamInvitation(
                                        requireContext(),
                                        TeamInvitationAction.Login,
                                        true,
                                    )
                            } else {
                                // 正常跳转到主页
                                (toRoute("/app/default") as IAppProvider?)?.startMain(requireActivity())
                            }
                        }
                    }
                    // Finishes for every success branch except the password change.
                    activity?.finish()
                }
                Uninitialized -> {}
            }
        }

        // Runs on each country code change, including the current value at subscription. It swaps
        // in the matching filter and watcher and rechecks the button.
        viewModel.onEach(LoginState::countryCode) {
            binding.tvCountryCode.text = it
            binding.tvLogin.isEnabled = isLoginEnable()
            updatePhoneListener()
        }
    }

    /**
     * Returning false leaves back handling to the caller when a back button is shown. Here it is
     * hidden, so the first press toasts and records the time, and a press within 2000 ms
     * backgrounds the task. For example, presses at 0 and 1500 ms background the app, while
     * presses at 0 and 2500 ms only toast twice.
     */
    override fun onBackPressed(): Boolean {
        if (binding.titleBar.isBackVisible) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickBackTime < 2000) {
            requireActivity().moveTaskToBack(true)
        } else {
            toast(R.string.settings_toast_exitapp)
            lastClickBackTime = currentTimeMillis
        }
        return true
    }

    /**
     * Reads the visible state rather than the field, so it reflects isPasswordMode only after
     * updatePasswordMode has run.
     */
    private fun isPasswordMode() = binding.groupPassword.isVisible

    /**
     * Also rechecks the button for the new mode. In password mode without SMS, the switch and its
     * divider are hidden.
     */
    private fun updatePasswordMode() {
        binding.groupPassword.isVisible = isPasswordMode
        binding.tvLogin.isEnabled = isLoginEnable()
        if (isPasswordMode()) {
            binding.tvLogin.setText(R.string.login)
            if (commonPreference.isSMSEnable) {
                binding.tvLoginSwitch.setText(R.string.login_button_verificationcodelogin_emaillogin)
            } else {
                binding.tvLoginSwitch.isGone = true
                binding.line2.isGone = true
            }
        } else {
            binding.tvLogin.setText(R.string.login_button_retrievepasswordgetverificationcode)
            binding.tvLoginSwitch.setText(R.string.login_button_passwordlogin_emaillogin)
        }
    }

    private var passwordForgetDialog: BaseBottomDialog? = null
    /**
     * Calls onPick with PHONE right away, without showing anything.
     */
    private fun showPasswordForgetDialog(onPick: (LoginType) -> Unit) {
        onPick(LoginType.PHONE)
    }

    private fun showLoginErrorDialog() {
        // The counter is incremented before the text is chosen, so the first failure reads 1.
        loginErrorTimes++
        if (loginErrorTimes == 1) {
            requireContext().showCommonDialogABTitle(
                title = getString(R.string.login_title_loginfail),
                content = getString(R.string.login_description_firstaccountpassworderror),
                cancelText = null,
                cancelable = false
            )
        } else if (loginErrorTimes in 2..9) {
            // Counts 2 through 9 add a recover-password button that uses the same SMS check as
            // tvForgetPassword.
            requireContext().showCommonDialogABTitle(
                title = getString(R.string.login_title_loginfail),
                content = getString(R.string.login_description_nonfirstaccountpassworderror),
                confirmText = getString(R.string.login_button_retrievepassword),
                onConfirm = {
                    if (commonPreference.isTguardPrivate && !commonPreference.isSMSEnable) {
                        toast(getString(R.string.login_toast_retrievepassword))
                    } else {
                        showPasswordForgetDialog { loginType ->
                            navigate(
                                LoginPhonePrivateFragmentDirections.actionLoginPhonePrivateFragmentToPasswordForgetFirstFragment(
                                    loginType,
                                )
                            )
                        }
                    }
                },
                cancelable = false
            )
        } else {
            // Counts of 10 and above, reached at once after USER_PASSWORD_LIMIT, show the
            // locked-account text with the same recovery button.
            requireContext().showCommonDialogABTitle(
                title = getString(R.string.login_title_loginfail),
                content = getString(R.string.login_description_accountlockedpassworderror),
                confirmText = getString(R.string.login_button_retrievepassword),
                onConfirm = {
                    if (commonPreference.isTguardPrivate && !commonPreference.isSMSEnable) {
                        toast(getString(R.string.login_toast_retrievepassword))
                    } else {
                        showPasswordForgetDialog { loginType ->
                            navigate(
                                LoginPhonePrivateFragmentDirections.actionLoginPhonePrivateFragmentToPasswordForgetFirstFragment(
                                    loginType,
                                )
                            )
                        }
                    }
                },
                cancelable = false
            )
        }
    }

    private fun gotoGuardian(fromKey: String?) {
        // Opens the guardian screen in a new task that clears the current one, passing fromKey as
        // its argument.
        withRoute("/guardian/guardianActivity")
            .withString("mavericks:arg", fromKey)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    /**
     * Both modes require isValidPhoneNumber for the current country code and phoneNumber. Password
     * mode also needs a non-empty password.
     */
    internal fun isLoginEnable(): Boolean {
        return with(binding) {
            if (isPasswordMode()) {
                return@with PhoneNumberUtils.isValidPhoneNumber(viewModel.countryCode, phoneNumber)
                    && etPassword.text.toString().isNotEmpty()
            } else {
                return@with PhoneNumberUtils.isValidPhoneNumber(viewModel.countryCode, phoneNumber)
            }
        }
    }

    private fun initPolicyText() {
        binding.tvPolicy.setTextSpanned(
            R.string.login_description_agreepolicy_accountlogin,
            ContextCompat.getColor(requireContext(), R.color.primary_color)
        ) {
            // The callback gets the index of the tapped link. Index 0 opens the privacy policy and
            // 1 the user service agreement, each in the web view route.
            when (it) {
                0 -> {
                    // 隐私政策
                    withRoute("/main/webViewActivity")
                        .withString("title", getString(R.string.policy_private))
                        .withString("pathUrl", H5Url.APP_PRIVACY_POLICY)
                        .navigation(context)
                }
                1 -> {
                    // 用户服务协议
                    withRoute("/main/webViewActivity")
                        .withString("title", getString(R.string.policy_user_service))
                        .withString("pathUrl", H5Url.APP_REGISTER_POLICY)
                        .navigation(context)
                }
            }
        }

        // The box starts unselected, so each new view needs the policy ticked before login.
        binding.ivPolicy.setImageResource(R.drawable.ic_unchecked)
        binding.ivPolicy.singleClick {
            it.isSelected = !it.isSelected
            updatePolicyCheckState()
        }
        updatePolicyCheckState()
    }

    private fun updatePolicyCheckState() {
        // Maps the selected state to the checked or unchecked icon.
        binding.ivPolicy.setImageResource(
            if (binding.ivPolicy.isSelected) { R.drawable.ic_checked } else { R.drawable.ic_unchecked }
        )
    }

    private var phoneTextWatcher: TextWatcher? = null
    private fun updatePhoneListener() {
        binding.etPhone.apply {
            // The previous watcher is removed first, so only one watcher writes phoneNumber after
            // a country change.
            phoneTextWatcher?.let { removeTextChangedListener(it) }
            phoneTextWatcher = null
            // +86 allows 13 characters and uses PhoneTextWatcher; other codes allow 15 and keep
            // the trimmed raw text.
            if (viewModel.countryCode == "+86") {
                // 第一步，设置长度过滤器
                val maxLength = 13
                val inputFilters: MutableList<InputFilter> = ArrayList()
                // Rejects an insertion that contains any character other than a digit or
                // whitespace. For example, pasting 138a inserts nothing, while 138 0 passes. An
                // empty source, as on deletion, fails the regex, but the empty string it returns
                // changes nothing.
                inputFilters.add(InputFilter { str, _, _, _, _, _ ->
                    if (str != null && !Regex("^[\\s0-9]+$").matches(str)) ""
                    else null
                })
                // The length filter follows, so it only sees text that the first filter accepted.
                inputFilters.add(InputFilter.LengthFilter(maxLength))
                filters = inputFilters.toTypedArray<InputFilter>()

                // 第二步，设置手机格式构造参数
                val phoneTextWatcherInstance = PhoneTextWatcher()
                phoneTextWatcherInstance.setTextChangedCallback(object : TextChangeCallback {
                    override fun afterTextChanged(
                        unformatted: String,
                        isPhoneNumberValid: Boolean,
                    ) {
                        // Takes the callback's unformatted string, not the field text, as the
                        // number used everywhere else.
                        phoneNumber = unformatted.trim()
                        binding.tvLogin.isEnabled = isLoginEnable()
                    }
                })

                // 第三步，跟EditText进行绑定
                phoneTextWatcher = phoneTextWatcherInstance
                addTextChangedListener(phoneTextWatcherInstance)
            } else {
                val maxLength = 15
                val inputFilters: MutableList<InputFilter> = ArrayList()
                inputFilters.add(InputFilter { str, _, _, _, _, _ ->
                    if (str != null && !Regex("^[\\s0-9]+$").matches(str)) ""
                    else null
                })
                inputFilters.add(InputFilter.LengthFilter(maxLength))
                filters = inputFilters.toTypedArray()
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Outside +86, the field text itself, trimmed, becomes phoneNumber.
                        phoneNumber = s.trim().toString()
                        binding.tvLogin.isEnabled = isLoginEnable()
                    }
                }
                addTextChangedListener(textWatcher)
                phoneTextWatcher = textWatcher
            }
            // The Done action always requests a verification code, after checking the number and
            // the policy box. It returns true for every action, so the editor's default handling
            // never runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (PhoneNumberUtils.isValidPhoneNumber(viewModel.countryCode, phoneNumber)) {
                        // 政策确认
                        if (!binding.ivPolicy.isSelected) {
                            requireContext().hideKeyboard(this)
                            requireContext().toast(getString(R.string.agree_login_policy_toast))
                        } else {
                            requireContext().hideKeyboard(this)
                            viewModel.getVerifyCode(
                                PhoneNumberUtils.formatNumberWithoutSpace(phoneNumber, viewModel.countryCode)
                            )
                        }
                    } else {
                        requireContext().toast(getString(R.string.wrong_phone_number))
                    }
                }
                return@setOnEditorActionListener true
            }
        }
    }

    /**
     * The controller builds no models; the screen comes from the binding.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { _ ->

    }
}
