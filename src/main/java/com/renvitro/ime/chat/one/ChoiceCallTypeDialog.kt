/*
 * Bottom dialog that lets the user choose a voice or a video call. Each choice passes that call
 * type's number to onConfirm and then dismisses the dialog, while Cancel dismisses it without
 * calling onConfirm.
 */
package com.renvitro.ime.chat.one

import android.content.Context
import android.view.LayoutInflater
import com.renvitro.ime.chat.databinding.DialogChoiceCallTypeBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.function.call.CallType

class ChoiceCallTypeDialog(
    context: Context,
    val onConfirm: (Int) -> Unit = {}
) : BaseBottomDialog(context) {

    private var binding: DialogChoiceCallTypeBinding

    init {
        binding = DialogChoiceCallTypeBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.run {
            tvCancel.singleClick { this@ChoiceCallTypeDialog.dismiss() }
            flVoiceCall.singleClick {
                // onConfirm runs before dismiss, so the callback fires while the dialog is still
                // showing.
                this@ChoiceCallTypeDialog.onConfirm(CallType.VOICE.number)
                this@ChoiceCallTypeDialog.dismiss()

            }
            flVideoCall.singleClick {
                this@ChoiceCallTypeDialog.onConfirm(CallType.VIDEO.number)
                this@ChoiceCallTypeDialog.dismiss()
            }
        }
    }
}
