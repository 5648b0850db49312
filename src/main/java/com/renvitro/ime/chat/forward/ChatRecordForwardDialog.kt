/*
 * Shows confirmation dialogs for forwarding chat records to a Contactable. The full dialog has a
 * message field and can host extra content from a view stub. The compact dialog is built on
 * showCommonDialogABTitle and has no message field. Both show the avatar and name, and add a
 * member count for GroupContactable.
 */
package com.renvitro.ime.chat.forward

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.DialogChatRecordForwardBinding
import com.renvitro.ime.chat.databinding.DialogChatRecordForwardConfirmBinding
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.contactable.entity.GroupContactable

/**
 * Returns a dialog that is already showing, so the caller can keep it and dismiss it later;
 * contentRes is used only when contentInflated is given.
 */
fun Context.showChatRecordForwardDialog(
    contactable: Contactable,
    @LayoutRes contentRes: Int = 0,
    contentInflated: ((View) -> Unit)? = null,
    doAction: (String) -> Boolean = { true }
): CommonDialog {
    return CommonDialog(this)
        .setResId(R.layout.dialog_chat_record_forward_confirm) { it, dialog ->
            val binding = DialogChatRecordForwardConfirmBinding.bind(it)
            binding.tvTitle.text = binding.getString(R.string.messages_text_forwardto)
            binding.ivAvatar.loadAvatar(contactable.avatar)

            // For a group with count 5 the count view shows "(5)"; for other contactables only the
            // name is set and the count view is left as it is.
            if (contactable is GroupContactable) {
                binding.tvName.text = contactable.name
                binding.tvCount.text = "(${contactable.count})"
            } else binding.tvName.text = contactable.name

            binding.etContent.hint = binding.getString(R.string.messages_placeholder_leavemessage)
            if (contentInflated != null) {
                binding.contentStub.layoutResource = contentRes
                // The listener must be set before inflate(), because the stub inflates only once
                // and contentInflated would otherwise never receive the view.
                binding.contentStub.setOnInflateListener { _, inflated ->
                    contentInflated(inflated)
                }
                binding.contentStub.inflate()
            }

            binding.tvCancel.singleClick { dialog.dismiss() }
            // doAction receives the typed message as plain text, which is an empty string when
            // nothing was entered.
            binding.tvConfirm.singleClick {
                // A false result from doAction leaves the dialog open, keeping the typed message.
                if (doAction(binding.etContent.text.toString())) dialog.dismiss()
            }
        }.apply { show() }
}

/**
 * Returns nothing, and onConfirm's Boolean result goes to showCommonDialogABTitle unchanged.
 */
fun Context.showChatRecordForwardCompactDialog(
    contactable: Contactable,
    onConfirm: () -> Boolean = { true }
) {
    showCommonDialogABTitle(
        title = getString(R.string.send_to),
        confirmText = getString(R.string.messages_button_forwardpopsend),
        cancelText = getString(R.string.messages_button_forwardpopcancel),
        contentRes = R.layout.dialog_chat_record_forward,
        contentInflated = {
            val binding = DialogChatRecordForwardBinding.bind(it)
            binding.ivAvatar.loadAvatar(contactable.avatar)
            if (contactable is GroupContactable) {
                binding.tvName.text = contactable.name
                binding.tvCount.text = "(${contactable.count})"
            } else binding.tvName.text = contactable.name
        },
        onConfirm = onConfirm,
    )
}
