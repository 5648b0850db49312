/*
 * Shows the policy consent dialog, whose text comes from getDeclarationSpan, and runs the confirm
 * or cancel callback when the user taps agree or refuse, then closes the dialog. show makes the
 * dialog ignore the back key and touches outside it, so only the two buttons close it.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.DialogPolicyBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.di.DataSourceManager

class ProtocolDeclarationDialog(
    private val context: Context,
    private val onConfirmClick: () -> Unit,
    private val onCancelClick: () -> Unit
) {
    /**
     * Built lazily, so the layout is bound once on the first show; later shows reuse the same
     * dialog and callbacks.
     */
    private val dialog: CommonDialog by lazy {
        CommonDialog(context)
            .setResId(R.layout.dialog_first_use) { view, commonDialog ->
                val binding = DialogPolicyBinding.bind(view)
                // Clips the children to the outline of the root background, so they follow its
                // shape.
                binding.root.clipToOutline = true
                binding.tvPolicy.text = getDeclarationSpan(context)
                //加此代码 上面点击事件方可生效
                binding.tvPolicy.highlightColor = Color.TRANSPARENT
                // Without LinkMovementMethod, touches never reach the clickable spans in the
                // policy text.
                binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
                // The callback runs before the dialog is dismissed, for both buttons.
                binding.tvAgree.singleClick {
                    onConfirmClick.invoke()
                    commonDialog.dismiss()
                }
                binding.tvRefuse.singleClick {
                    onCancelClick.invoke()
                    commonDialog.dismiss()
                }
            }
    }

    /**
     * Read again from DataSourceManager on each access; nothing is cached.
     */
    private val commonMutablePreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    fun show() {
        dialog.setCancelable(false)
        dialog.setOutSideCancelable(false)
        dialog.show()
    }
}
