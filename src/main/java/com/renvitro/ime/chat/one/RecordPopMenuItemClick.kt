/*
 * Handles a tap on the chat record popup menu. The tapped position indexes the menus list, and the
 * string resource in the pair's second value picks the action. Copy, forward, save to the file
 * vault, retract, delete, quote and show original each call the fragment or its view model.
 * Forward and vault save go through ensureBizPermission, and retract checks a permission flag.
 */
package com.renvitro.ime.chat.one

import android.view.View
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.forward.ForwardSourceType
import com.renvitro.ime.common.view.mention.RichTextView
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.datasource.role.FunctionPermission

// Handles a click on an item of the chat record popup menu
internal class RecordPopMenuItemClick(
    private val menus: List<Pair<Int, Int>>,
    private val view: View,
    private val fragment: ChatRecordFragment,
    private val chatRecord: ChatRecord,
    private val index: String,
    private val chatRecordExtra: ChatRecordExtra
) : (Int) -> Unit {

    override fun invoke(position: Int) {


        // Only the second value of each pair picks the action, so a resource not listed here does
        // nothing. A position outside menus throws.
        when (menus[position].second) {
            R.string.messages_button_copy -> {

                // Prefers the text shown in the row's normal_content view, then the row itself if
                // it is a RichTextView. Either way the text passes through filterQuoteRecord
                // before it is copied.
                val richText =
                    (view.findViewById<View>(com.renvitro.ime.chat.R.id.normal_content) as? RichTextView)
                        ?: (view as? RichTextView)

                if (richText != null) {
                    ClipboardUtils.copyToClipboard(
                        fragment.requireContext(),
                        "chat",
                        richText.text.toString().filterQuoteRecord()
                    )
                } else {
                    // With no rich text view, the stored record text is copied instead.
                    ClipboardUtils.copyToClipboard(
                        fragment.requireContext(),
                        "chat",
                        chatRecord.text.filterQuoteRecord()
                    )
                }
                fragment.toast(R.string.aichat_toast_copied)
            }
            R.string.messages_button_forward -> {
                // Maps the record's file type to the permission that controls forwarding. Types
                // mapped to null reach the elvis return, so forwarding those records does nothing.
                val funcCode = when (chatRecord.viewFileType) {
                    ViewFileType.UNKNOWN, ViewFileType.HINT_MSG,
                    ViewFileType.VOICE, ViewFileType.VOIP, ViewFileType.VIDEO_CALL,
                    ViewFileType.CRYPTO_TASK -> {
                        null
                    }
                    ViewFileType.TEXT, ViewFileType.CONTACT_CARD -> {
                        FunctionPermission::textEncryptEnable
                    }
                    ViewFileType.IMAGE -> {
                        FunctionPermission::imageEncryptEnable
                    }
                    ViewFileType.FILE -> {
                        FunctionPermission::fileEncryptEnable
                    }
                    ViewFileType.VIDEO -> {
                        FunctionPermission::imageEncryptEnable
                    }
                } ?: return


                // Navigation to the forward screen happens only inside this callback and passes
                // the chat source type number and the record's index.
                fragment.ensureBizPermission(funcCode) {
                    with(fragment) {
                        ChatRecordFragmentDirections
                            .actionChatRecordFragmentToChatRecordForwardFragment(
                                ForwardSourceType.Chat.number,
                                chatRecord.index
                            ).navigate()
                    }
                }
            }
            R.string.messages_button_savefilevault -> {
                fragment.ensureBizPermission(FunctionPermission::fileVaultUploadEnable) {
                    //保存到文件保险库
                    fragment.viewModel.saveFileToVault(index)
                }
            }
            R.string.retract -> {//撤回
                // Retract reads the view model's permission flag directly rather than calling
                // ensureBizPermission. Without the permission, the user is sent to gotoPlan
                // instead.
                if (fragment.viewModel.functionPermission.retractMsgEnable) {
                    fragment.tryPauseAudio()
                    fragment.viewModel.retractRecord(index, chatRecord.type)
                } else {
                    fragment.gotoPlan()
                }
            }
            R.string.delete -> { //删除
                fragment.tryPauseAudio()
                fragment.viewModel.deleteRecord(index)
            }
            R.string.messages_button_quote -> { //引用
                fragment.viewModel.quoteRecord(chatRecordExtra)
            }
            R.string.messages_button_decryptandview -> {
                //查看原文
                fragment.viewModel.forceToShowChatRecord(index)
            }
        }
    }
}
