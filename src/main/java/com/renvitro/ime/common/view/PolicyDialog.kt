/*
 * Shows a consent dialog that can't be dismissed with back or an outside tap, in which the user
 * picks one of two mutually exclusive input modes, AI or encrypt, or neither. The dialog view is
 * built lazily on the first show and wired once. updateState is the one place that keeps the row
 * selection, the check icons and the agree button in sync. Agreeing saves the chosen mode and the
 * agreement flag, then calls onConfirmClick. Refusing only records the current time, which
 * getPolicySpan later reads to pick its text.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.DialogPolicyBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.persistent.map.ImeMode

class PolicyDialog(private val context: Context, private val onConfirmClick: () -> Unit) {

    /**
     * Fetched again from DataSourceManager on every access rather than cached in a field.
     */
    private val commonMutablePreference: CommonMutablePreference
        get() = DataSourceManager.getDataSourceComponent().commonMutablePreference

    private val dialog by lazy {
        CommonDialog(context).setResId(R.layout.dialog_policy) { view, commonDialog ->
            val binding = DialogPolicyBinding.bind(view)
            binding.root.clipToOutline = true
            // Tapping the selected row clears both choices, which disables agree. Tapping the
            // other row selects it and deselects this one.
            binding.clAgreeAi.singleClick {
                if (it.isSelected) {
                    updateState(binding, Policy.NONE)
                } else {
                    updateState(binding, Policy.AI)
                }
            }
            binding.clAgreeSecurity.singleClick {
                if (it.isSelected) {
                    updateState(binding, Policy.NONE)
                } else {
                    updateState(binding, Policy.Security)
                }
            }
            // Reveals the security row and hides the link for the rest of this dialog's life.
            binding.tvViewMore.singleClick {
                binding.tvViewMore.isVisible = false
                binding.clAgreeSecurity.isVisible = true
            }
            binding.tvPolicy.text = getPolicySpan(context)
            binding.tvPolicy.highlightColor = Color.TRANSPARENT
            binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()

            binding.tvAgree.singleClick {
                // updateState never selects both rows, so at most one branch can match. If neither
                // is selected the mode is null and the stored imeMode is left unchanged.
                val mode = when {
                    binding.clAgreeAi.isSelected -> ImeMode.AI_MODE
                    binding.clAgreeSecurity.isSelected -> ImeMode.ENCRYPT_MODE
                    else -> null
                }
                mode?.let {
                    commonMutablePreference.imeMode = it
                }
                // The agreement flag is set even when no mode was stored, although tvAgree is
                // disabled while neither row is selected.
                commonMutablePreference.isAgreePolicy = true
                onConfirmClick()
                commonDialog.dismiss()
            }
            binding.tvRefuse.singleClick {
                // Refusing leaves isAgreePolicy untouched and does not call onConfirmClick.
                commonMutablePreference.lastDisagreePolicyTime = getCurrentTimeMills()
                commonDialog.dismiss()
            }

            // AI starts selected, so the agree button is enabled as soon as the dialog opens.
            updateState(binding, Policy.AI)
        }
    }

    private fun updateState(binding: DialogPolicyBinding, policy: Policy) {
        binding.clAgreeAi.isSelected = policy == Policy.AI
        binding.ivAgreeCheckAi.isVisible = policy == Policy.AI
        binding.clAgreeSecurity.isSelected = policy == Policy.Security
        binding.ivAgreeCheckSecurity.isVisible = policy == Policy.Security
        binding.tvAgree.isEnabled = policy != Policy.NONE
    }

    fun show() {
        // Back and outside taps are both blocked, so only the agree or refuse buttons close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setOutSideCancelable(false)
        dialog.show()
    }

}
