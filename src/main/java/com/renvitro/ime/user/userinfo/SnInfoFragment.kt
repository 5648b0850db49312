/*
 * Shows the firmware version and card serial number, and leads from an unbind request to account
 * log-off. Tapping the unbind view opens a first dialog. Its unbind button opens a second dialog,
 * whose confirm button dismisses it and navigates to one of two log-off destinations. The second
 * dialog's cancel button only dismisses it.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentSnInfoBinding
import org.koin.core.component.get

class SnInfoFragment : BaseFragment<FragmentSnInfoBinding>() {

    private lateinit var viewBinding: FragmentSnInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentSnInfoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the injected ISmCipher is not a Guardian, the safe cast yields null, and that null is
        // passed as the format argument.
        viewBinding.tvFirmware.text = getString(R.string.mine_text_firmwareversion, (get<ISmCipher>() as? Guardian)?.version)
        viewBinding.tvSn.text = getString(R.string.mine_text_filmcardsn, (get<ISmCipher>() as? Guardian)?.cachedSN)
        viewBinding.viewUnbindSn.singleClick {
            showUnbindSnDialog()
        }
    }

    private fun showUnbindSnDialog() {
        // The unbind label goes in the cancel slot and the not-now label in the confirm slot, so
        // onCancel is the unbind path.
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.mine_title_unbindfilmcard),
            content = getString(R.string.mine_description_unbindfilmcard),
            cancelText = getString(R.string.mine_button_unbind),
            confirmText = getString(R.string.mine_button_notnow),
            onCancel = {
                showAccountCancelDialog()
            },
            cancelable = false
        )
    }

    private fun showAccountCancelDialog() {
        CommonDialog(requireActivity())
            .setResId(R.layout.dialog_cancel_account) { view, dialog ->
                view.findViewById<View>(R.id.cancelTv).singleClick {
                    dialog.dismiss()
                }
                view.findViewById<View>(R.id.confirmTv).singleClick {
                    dialog.dismiss()
                    // Only when isTguardPrivate is true and isSMSEnable is false does navigation
                    // go to logOffPwdFragment; every other combination goes to logOffFragment.
                    if (commonPreference.isTguardPrivate && !commonPreference.isSMSEnable) {
                        findNavController().navigate(R.id.logOffPwdFragment)
                    } else {
                        findNavController().navigate(R.id.logOffFragment)
                    }
                }
            }
            .show()
    }
}
