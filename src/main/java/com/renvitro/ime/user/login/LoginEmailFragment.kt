/*
 * Runs an email login screen that either requests an email verification code or signs in with
 * email and password, switched by tvLoginSwitch. Both text watchers recompute the login button's
 * enabled state through isLoginEnable, which reads the mode from groupPassword's visibility, so
 * updatePasswordMode must apply the mode before anything checks it. Login clicks call
 * LoginViewModel, and results come back through the smsCodeAsync and loginAsync subscriptions.
 * Those either open the code screen, retry with key upload, hand off to the guardian flow, show
 * escalating error dialogs, or start the main screen and finish the activity.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.checkEmailValid
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.hideKeyboard
import com.renvitro.ime.common.extensions.setTextSpanned
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginEmailBinding
import com.renvitro.ime.user.utils.checkPasswordValid
import com.renvitro.ime.user.utils.updatePasswordMode
import com.gyf.immersionbar.ImmersionBar

class LoginEmailFragment : MarvelFragment<FragmentLoginEmailBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by fragmentViewModel()

    /**
     * Holds the requested mode, while isPasswordMode() reads the view. The two agree only after
     * updatePasswordMode has copied this flag into groupPassword's visibility.
     */
    private var isPasswordMode = false
    /**
     * Failure counter read by showLoginErrorDialog. It is raised only here and by that dialog
     * method, and jumps to 10 on USER_PASSWORD_LIMIT.
     */
    private var loginErrorTimes = 0
    /**
     * Created on first use and then reused, so later shows keep the first dialog and its handlers.
     */
    private var passwordForgetDialog: BaseBottomDialog? = null
    /**
     * Trimmed email kept by the email watcher. It is sent to both view model calls and passed as
     * both address arguments to the code screen.
     */
    private var emailNumber = ""

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .titleBar(binding.titleBar)
                .navigationBarColor(navigationColor())
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnKeyboardListener { isPopup, _ ->
                    // 键盘弹出时去掉logo上边距，并隐藏更多登录方式
                    val params = binding.ivLogo.layoutParams as ViewGroup.MarginLayoutParams
                    // takeIf yields null while the keyboard is up, so the elvis gives 0. For
                    // example, isPopup = true gives topMargin 0, and false gives 42.dp.
                    params.topMargin = 42.dp.takeIf {
                        !isPopup
                    } ?: 0
                    binding.ivLogo.layoutParams = params

                    binding.groupLoginMore.isVisible = !isPopup
                }
                .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPolicyText()

        // Starts the password field hidden. Each eye click flips ivPasswordShow's selected flag
        // and passes it to updatePasswordMode, so selected means shown.
        binding.etPassword.updatePasswordMode(false)
        //如果没有快捷登录的手机可以隐藏快捷登录
        binding.groupLoginOnekey.isVisible = QuickLoginHelper.isExistQuickLoginPage()

        // Applies the initial code mode (flag false), so the button label, switch label and
        // enabled state are set before any typing.
        updatePasswordMode()

        binding.ivPasswordShow.singleClick {
            it.isSelected = !it.isSelected
            binding.etPassword.updatePasswordMode(it.isSelected)
        }

        // 输入框文本改变后，根据验证结果更新ui状态。
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Trimmed so that surrounding spaces neither fail validation nor get sent to the
                // server.
                emailNumber = binding.etEmail.text.trim().toString()
                binding.tvLogin.isEnabled = isLoginEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.tvLogin.isEnabled = isLoginEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.tvLogin.singleClick {
            requireContext().hideKeyboard(it)

            // The policy checkbox's selected flag is the only consent record. Without it a toast
            // is shown and nothing is sent, though the keyboard is already hidden.
            if (!binding.ivPolicy.isSelected) {
                requireContext().toast(getString(R.string.agree_login_policy_toast))
                return@singleClick
            }

            if (isPasswordMode()) {
                // The last argument requests a public key upload only while the preference says
                // none has been uploaded yet.
                viewModel.loginPassword(requireContext(),
                        emailNumber,
                        binding.etPassword.text.trim().toString(),
                        !commonPreference.isPubKeyUploaded)
            } else {
                // Only requests the code. Navigation to the code screen happens later in the
                // smsCodeAsync subscription.
                viewModel.getEmailVerifyCode(emailNumber)
            }
        }

        binding.tvLoginSwitch.singleClick {
            isPasswordMode = !isPasswordMode
            updatePasswordMode()
        }

        binding.ivLoginPhone.singleClick {
            findNavController().navigate(R.id.loginPhoneFragment)
        }

        binding.tvLoginOnekey.singleClick {
            // Finishes the activity when QuickLoginHelper reports a quick login page; otherwise it
            // opens login through the user provider route.
            if (QuickLoginHelper.isExistQuickLoginPage()) {
                activity?.finish()
            } else {
                "/user/default".toRoute<IUserProvider>()?.toLogin(requireContext())
            }
        }

        binding.tvForgetPassword.singleClick {
            showPasswordForgetDialog {
                navigate(LoginEmailFragmentDirections
                        .actionLoginEmailFragmentToPasswordForgetFirstFragment(it))
            }
        }

        // uniqueOnly delivers each distinct result once, so a stored success does not navigate
        // again when the view is recreated. The email fills both address arguments, with the async
        // value last.
        viewModel.onAsync(LoginState::smsCodeAsync, deliveryMode = uniqueOnly("email code")) {
            navigate(LoginEmailFragmentDirections
                    .actionLoginEmailFragmentToLoginCodeFragment(
                            emailNumber,
                            emailNumber,
                            it
                    )
            )
        }

        viewModel.onEach(LoginState::loginAsync, deliveryMode = uniqueOnly("login email")) {
            when (it) {
                is Loading -> showLoading()
                is Fail -> {
                    dismissLoading()
                    val error = it.error
                    // In password mode this retries with the upload flag forced to true and
                    // returns before resetLoading. In code mode it falls through to resetLoading
                    // with no dialog.
                    if (error is NetworkApiException && error.code == BaseCode.USER_NO_UPLOAD_PUB_KEY) {
                        // 错误码2016时，密码模式下重新登录
                        if (isPasswordMode()) {
                            viewModel.loginPassword(requireContext(),
                                    emailNumber,
                                    binding.etPassword.text.trim().toString(),
                                    true)
                            return@onEach
                        }
                    } else if (error is NetworkApiException && error.code == BaseCode.USER_NO_SAME_PUB_KEY) {
                        //签名错误清除
                        viewModel.clearGuardianSN()
                        gotoGuardian("verifySignFail")
                        activity?.finish()
                        return@onEach
                    } else {
                        // Server errors leave the button enabled for another try. Other errors
                        // disable it until a text change re-enables it through the watchers.
                        if (error is NetworkApiException) {
                            if (error.code == BaseCode.USER_PASSWORD_LIMIT) {
                                // Forces the locked message: showLoginErrorDialog adds 1, giving
                                // 11, which falls into the else branch.
                                loginErrorTimes = 10
                            }
                            showLoginErrorDialog()
                            binding.tvLogin.isEnabled = true
                        } else {
                            showLoginErrorDialog()
                            binding.tvLogin.isEnabled = false
                        }
                    }
                    // Reached by every Fail path that does not return early.
                    viewModel.resetLoading()
                }
                is Success -> {
                    dismissLoading()
                    //登录成功后,请求用户数据
                    toast(getString(R.string.login_success))
                    // The user refresh is requested before the main screen starts and this
                    // activity finishes.
                    viewModel.updateUser()
                    "/app/default".toRoute<IAppProvider>()?.startMain(requireActivity())
                    QuickLoginHelper.closeQuickLoginPage()
                    activity?.finish()
                }
                is Uninitialized -> {
                }
            }
        }
    }

    /**
     * Uses the visibility that updatePasswordMode set, not the isPasswordMode field.
     */
    private fun isPasswordMode() = binding.groupPassword.isVisible

    private fun updatePasswordMode() {
        binding.groupPassword.isVisible = isPasswordMode
        binding.tvLogin.isEnabled = isLoginEnable()
        // Password mode labels the button as login and the switch as code login; code mode does
        // the reverse.
        if (isPasswordMode()) {
            binding.tvLogin.setText(R.string.login)
            binding.tvLoginSwitch.setText(R.string.login_button_verificationcodelogin_emaillogin)
        } else {
            binding.tvLogin.setText(R.string.login_button_retrievepasswordgetverificationcode)
            binding.tvLoginSwitch.setText(R.string.login_button_passwordlogin_emaillogin)
        }
    }

    /**
     * onPick receives the chosen LoginType. Because the dialog is built once, its handlers keep
     * the onPick from the first call, which matters only if callers ever pass different lambdas.
     */
    private fun showPasswordForgetDialog(onPick: (LoginType) -> Unit) {
        if (passwordForgetDialog == null) {
            passwordForgetDialog = BaseBottomDialog(requireContext())
            passwordForgetDialog?.apply {
                waterMarkEnabled = false
                // Each choice calls onPick before dismiss, so navigation starts while the dialog
                // is closing.
                onViewCreated = { view ->
                    view.findViewById<View?>(R.id.tv_cancel)?.singleClick {
                        dismiss()
                    }
                    view.findViewById<View?>(R.id.cl_phone)?.singleClick {
                        onPick(LoginType.PHONE)
                        dismiss()
                    }
                    view.findViewById<View?>(R.id.cl_email)?.singleClick {
                        onPick(LoginType.EMAIL)
                        dismiss()
                    }
                }
                setContentView(R.layout.dialog_password_forget)
            }
        }
        passwordForgetDialog!!.show()
    }

    private fun showLoginErrorDialog() {
        // Counts before checking. For example, 1 gives the first-error text, 2 to 9 add a
        // retrieve-password button, and 10 or more give the locked text with the same button.
        loginErrorTimes += 1
        if (loginErrorTimes == 1) {
            requireContext().showCommonDialogABTitle(
                    title = getString(R.string.login_title_loginfail),
                    content = getString(R.string.login_description_firstaccountpassworderror))
        } else if (loginErrorTimes in 2..9) {
            requireContext().showCommonDialogABTitle(
                    title = getString(R.string.login_title_loginfail),
                    content = getString(R.string.login_description_nonfirstaccountpassworderror),
                    cancelText = getString(R.string.login_button_retrievepassword),
                    onCancel = {
                        showPasswordForgetDialog {
                            navigate(LoginEmailFragmentDirections
                                    .actionLoginEmailFragmentToPasswordForgetFirstFragment(it))
                        }
                    }
            )
        } else {
            requireContext().showCommonDialogABTitle(
                    title = getString(R.string.login_title_loginfail),
                    content = getString(R.string.login_description_accountlockedpassworderror),
                    cancelText = getString(R.string.login_button_retrievepassword),
                    onCancel = {
                        showPasswordForgetDialog {
                            navigate(LoginEmailFragmentDirections
                                    .actionLoginEmailFragmentToPasswordForgetFirstFragment(it))
                        }
                    }
            )
        }
    }

    /**
     * Code mode needs only a valid trimmed email, while password mode also needs
     * checkPasswordValid on the trimmed password.
     */
    fun isLoginEnable(): Boolean {
        return if (isPasswordMode()) {
            binding.etEmail.text.trim().toString().checkEmailValid() &&
                    binding.etPassword.text.trim().toString().checkPasswordValid()
        } else {
            binding.etEmail.text.trim().toString().checkEmailValid()
        }
    }

    private fun initPolicyText() {
        binding.tvPolicy.setTextSpanned(R.string.login_description_agreepolicy_accountlogin,
                ContextCompat.getColor(requireContext(),
                        R.color.primary_color)) {
            // it is the index of the tapped span in the policy string: 0 opens the privacy policy
            // and 1 the user service terms, and other indexes do nothing.
            when (it) {
                0 -> withRoute("/main/webViewActivity")
                        .withString("title", getString(R.string.policy_private))
                        .withString("pathUrl", H5Url.APP_PRIVACY_POLICY)
                        .navigation(context)
                1 -> withRoute("/main/webViewActivity")
                        .withString("title", getString(R.string.policy_user_service))
                        .withString("pathUrl", H5Url.APP_REGISTER_POLICY)
                        .navigation(context)
            }
        }
        binding.ivPolicy.apply {
            // Shows the unchecked icon before the first click. The call at the end repeats this
            // from the selected flag.
            setImageResource(R.drawable.ic_unchecked)
            singleClick {
                isSelected = !isSelected
                updatePolicyCheckState()
            }
        }
        updatePolicyCheckState()
    }

    private fun updatePolicyCheckState() {
        // Keeps the icon in step with the selected flag, which is what the login click checks.
        binding.ivPolicy.setImageResource(if (binding.ivPolicy.isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked)
    }

    /**
     * The key travels under Mavericks.KEY_ARG, and is_first is false unless a caller passes true.
     */
    private fun gotoGuardian(key: String , isFirstLogin : Boolean = false) {
        withRoute("/guardian/guardianActivity")
                .withString(Mavericks.KEY_ARG, key)
                .withBoolean("is_first",isFirstLogin)
                .navigation()
    }

    /**
     * The controller renders nothing for any state; the screen is driven by the view bindings and
     * the subscriptions above.
     */
    override fun epoxyController() = stateController(viewModel) { _ -> }
}
