/*
 * Shows the account-security settings screen and sends each row to its own destination:
 * serial-number info, channel binding, password setup, security lock, login devices, privacy,
 * outer-contact settings and account cancellation. Fixed rows get their click handlers once in
 * onViewCreated. Rows that depend on the signed-in user are refilled each time the activity-level
 * UserInfoViewModel emits user data or privacy state. The latest user snapshot is kept in userInfo
 * so that click handlers such as the password row can choose a route from it. onResume hides the
 * invite-code row and recomputes the password-guide marker every time the screen comes back to the
 * foreground.
 */
package com.renvitro.ime.user.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.hideEmail
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toMaskedChannelCode
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentAccountSafeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.get

class AccountSafeFragment : BaseFragment<FragmentAccountSafeBinding>() {

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentAccountSafeBinding

    private val viewModel: UserInfoViewModel by existingViewModel()

    private val functionPermission: FunctionPermission
        get() = DataSourceManager.userComponent.rolePermissionRepo.currentRolePermission.functionPermission

    /**
     * Stays null until mUserData first emits. Until then a tap on the password row takes the route
     * for an account without a password.
     */
    private var userInfo: Selfie? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentAccountSafeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.snCodeView.visibility = View.VISIBLE
        // The ISmCipher resolved from Koin is cast to Guardian to read cachedSN, so a different
        // binding would fail here with ClassCastException.
        val guardian = get<ISmCipher>() as Guardian
        viewBinding.snCodeView.rightText = guardian.cachedSN
        viewBinding.snCodeView.singleClick {
            findNavController().navigate(R.id.snInfoFragment)
        }
        // The invite-code row starts BindChannelActivity as a separate activity instead of going
        // through the navigation graph.
        viewBinding.inviteCodeView.singleClick {
            val context: Context = requireActivity()
            val intent = Intent()
            intent.setClass(context, BindChannelActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        viewBinding.itemLoginPassword.singleClick {
            // An account with a password passes "updatePassword" to the password screen. Otherwise
            // the action's default argument is used, so one destination serves both updating and
            // first-time setup.
            if (userInfo?.hasPwd == true) {
                navigate(
                    AccountSafeFragmentDirections.actionAccountSafeFragmentToPasswordSetFragment(
                        "updatePassword"
                    )
                )
            } else {
                navigate(AccountSafeFragmentDirections.actionAccountSafeFragmentToPasswordSetFragment())
            }
        }
        viewBinding.itemSecurityLock.singleClick {
            toRoute("/setting/securityLockSettingActivity")
        }
        viewBinding.itemLoginDevices.singleClick {
            findNavController().navigate(R.id.loginDevicesFragment)
        }
        viewBinding.itemCancelAccount.singleClick {
            showAccountCancelDialog()
        }
        // The privacy row is shown only when a team is selected, that is, when currentTeamId is
        // anything other than 0.
        viewBinding.itemPrivacy.isVisible = commonPreference.currentTeamId != 0L
        viewBinding.itemPrivacy.singleClick {
            findNavController().navigate(R.id.privacyFragment)
        }

        // In private deployments the outer-contact row is hidden and never gets a click handler.
        if (commonPreference.isTguardPrivate) {
            viewBinding.outerContactPermissionItem.isVisible = false
        } else {
            viewBinding.outerContactPermissionItem.singleClick {
                findNavController().navigate(R.id.outerContactSettingFragment)
            }
        }

        // Each emission replaces userInfo and redraws the rows. A non-empty email takes priority
        // over the phone number, so an account with both shows only the masked email under the
        // bind-email title.
        observe(viewModel.mUserData) {
            userInfo = it
            val email = it.email
            if (email.isNotEmpty()) {
                viewBinding.itemBindInfo.title = getString(R.string.mine_text_bindemail)
                viewBinding.itemBindInfo.rightText = email.hideEmail()
            } else {
                viewBinding.itemBindInfo.title = getString(R.string.mine_text_bindphonenumber)
                viewBinding.itemBindInfo.rightText = PhoneNumberUtils.hidePhoneNumber(it.phone)
            }

            viewBinding.itemLoginPassword.rightText =
                if (it.hasPwd) {
                    getString(R.string.mine_text_loginpasswordalreadyset)
                } else {
                    getString(R.string.mine_text_loginpasswordnotset)
                }

        }
        // The collection runs in the view lifecycle scope, so it stops when the view is destroyed
        // and starts again with the next view. The row title comes from the first element of each
        // emitted pair.
        viewModel.userInfoPrivacy.onEach {
            viewBinding.itemPrivacy.rightText = getString(it.first.titleRes)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The dialog's confirm button dismisses the dialog before navigating. The cancel button only
     * dismisses it.
     */
    private fun showAccountCancelDialog() {
        CommonDialog(requireActivity())
            .setResId(R.layout.dialog_cancel_account) { view, dialog ->
                view.findViewById<View>(R.id.cancelTv).singleClick {
                    dialog.dismiss()
                }
                view.findViewById<View>(R.id.confirmTv).singleClick {
                    dialog.dismiss()
                    // A private deployment with SMS disabled goes to the password-based log-off
                    // screen. Every other combination goes to the standard log-off screen.
                    if (commonPreference.isTguardPrivate && !commonPreference.isSMSEnable) {
                        findNavController().navigate(R.id.logOffPwdFragment)
                    } else {
                        findNavController().navigate(R.id.logOffFragment)
                    }
                }
            }
            .show()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onViewCreated, so the invite-code row is hidden whenever the
        // screen is shown.
        viewBinding.inviteCodeView.isVisible = false
        // The unread-dot drawable is shown while the view model asks for the set-password guide.
        // Otherwise rightIcon is set to 0.
        viewBinding.itemLoginPassword.rightIcon =
            if (viewModel.needShowSetPasswordGuide()) R.drawable.ic_unread_dot else 0
    }

    private fun bindChannel() {
        lifecycleScope.launch {
            val channelCode = userInfo?.channelCode
            val isBound = userInfo?.isBoundChannel ?: true
            if (!channelCode.isNullOrEmpty() && channelCode != "examplevendor") {
                viewBinding.inviteCodeView.isEnabled = false
                viewBinding.inviteCodeView.showArrow = false
                viewBinding.inviteCodeView.rightText =
                    getString(
                        R.string.mine_text_bound,
                        channelCode.toMaskedChannelCode()
                    )
                val valueView = viewBinding.inviteCodeView.valueView
                val params = valueView.layoutParams as ViewGroup.MarginLayoutParams
                params.rightMargin = 16.dp
                valueView.layoutParams = params
                viewBinding.inviteCodeView.isVisible = true
            } else if (isBound) {
                viewBinding.inviteCodeView.isVisible = false
                return@launch
            } else {
                // 未绑定
                viewBinding.inviteCodeView.isEnabled = true
                viewBinding.inviteCodeView.showArrow = true
                viewBinding.inviteCodeView.rightText =
                    getString(R.string.mine_text_unboundinvitationcode)
                val valueView = viewBinding.inviteCodeView.valueView
                val params = valueView.layoutParams as ViewGroup.MarginLayoutParams
                params.rightMargin = 1.dp
                valueView.layoutParams = params
                viewBinding.inviteCodeView.isVisible = true
            }
        }
    }


}
