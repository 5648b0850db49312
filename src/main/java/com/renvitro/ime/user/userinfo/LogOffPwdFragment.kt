/*
 * Confirms an account log-off by password. When the view is created, the stored user is loaded
 * asynchronously to show a masked email or phone number. The log-off button is enabled only while
 * the trimmed password is non-empty, and pressing it sends that password to the shared view model
 * for verification. When logoffVerifyCodeState emits, a confirmation dialog offers
 * viewModel.logOff, and the next logOffState emission navigates to the success screen.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.hideEmail
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLogOffPwdBinding
import com.renvitro.ime.user.login.LoginType
import com.renvitro.ime.user.utils.updatePasswordMode
import kotlinx.coroutines.launch

class LogOffPwdFragment : BaseFragment<FragmentLogOffPwdBinding>() {

    /**
     * Mavericks retrieves this view model from the activity scope, so it is shared with the
     * screens around this one and must already exist.
     */
    private val viewModel: UserInfoViewModel by existingViewModel()
    private lateinit var viewBinding: FragmentLogOffPwdBinding
    private val userPreference: UserPreference
        get() = DataSourceManager.userComponent.userPreference

    /**
     * Holds the last trimmed password submitted for verification.
     */
    private var password: String = ""
    private var loginType = LoginType.PHONE
    private var phoneOrEmail: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentLogOffPwdBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The password starts hidden. This matches the eye toggle's initial unselected state, so
        // the first tap reveals it.
        viewBinding.passwordEt.updatePasswordMode(false)
        lifecycleScope.launch {
            // With no stored user, the coroutine ends and the account label keeps its layout text.
            val user = userPreference.getSelfie() ?: return@launch
            // Email takes precedence, and the phone number is shown only when the email is empty.
            if (user.email.isNotEmpty()) {
                loginType = LoginType.EMAIL
                phoneOrEmail = user.email
                viewBinding.phoneTv.text = getString(
                    R.string.logoff_text_currentaccount,
                    user.email.hideEmail()
                )
            } else {
                loginType = LoginType.PHONE
                phoneOrEmail = user.phone
                viewBinding.phoneTv.text = getString(
                    R.string.logoff_text_currentaccount,
                    PhoneNumberUtils.hidePhoneNumber(user.phone)
                )
            }
        }

        viewBinding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Whitespace-only input such as "  " trims to empty, so the button stays disabled.
                viewBinding.logoffTv.isEnabled = s.toString().trim().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        viewBinding.ivPasswordShow.singleClick {

            // The view's selected state serves as the visibility flag passed to
            // updatePasswordMode.
            it.isSelected = !it.isSelected
            viewBinding.passwordEt.updatePasswordMode(it.isSelected)
        }

        viewBinding.giveUpLogoffTv.singleClick {

            activity?.onBackPressed()
        }

        viewBinding.logoffTv.singleClick {

            // Trimming here matches the enabling rule, so the sent value is never empty.
            password = viewBinding.passwordEt.text.toString().trim()
            viewModel.verifyLogoffPwd(password)
        }

        registerCommonNetState(viewModel)

        // Observing through viewLifecycleOwner stops these callbacks once the view is destroyed.
        viewLifecycleOwner.observe(viewModel.logOffState) {
            findNavController().navigate(R.id.action_logOffPwdFragment_to_logOffSuccessFragment)
        }

        viewLifecycleOwner.observe(viewModel.logoffVerifyCodeState) {
            // The dialog cannot be dismissed by back or an outside tap. Confirming calls logOff,
            // whose result arrives through logOffState above.
            requireContext().showCommonDialogABTitle(
                getString(R.string.tip),
                getString(R.string.logoff_description_accountlogofftips),
                getString(R.string.sure),
                getString(R.string.cancel),
                { viewModel.logOff() },
                cancelable = false
            )
        }
    }
}
