/*
 * Opens a tapped snap message in one of three ways, chosen by record type. Text goes to a
 * full-text snap preview, and a JSON contact card opens the user detail. Any other file is first
 * decrypted into a preview parent. Each preview is fully configured before showSnapPreview is
 * called. Its show listener then marks the message read when canSnap is set, starts or sets the
 * countdown, and launches collection of the countdown flow in the view's lifecycle scope.
 */
package com.renvitro.ime.inputmethod.view.record

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.popup.ImePreviewDialog
import com.renvitro.ime.inputmethod.view.popup.preview.FullTxtPreview
import com.renvitro.ime.inputmethod.view.popup.preview.PreviewParent
import kotlinx.coroutines.launch

suspend fun ChatRecordView.handleSnapMsgClick(chatRecord: ChatRecord, canSnap: Boolean) {
    // The related record is looked up by index; if the view model returns null, nothing is shown.
    val record = viewModel.getRelChatRecord(chatRecord.index) ?: return
    when (record.type) {
        FileType.TEXT -> {
            val manager = previewManager
            val preview = FullTxtPreview(context)
            preview.displayTxt(record.text)
            manager.setSnapPreview(preview, ContextCompat.getColor(context, R.color.white))
            manager.setOnShowListener {
                if (canSnap) {
                    viewModel.readSnapMsg(record)
                }
                // The countdown starts only when the preview is actually shown, and its emissions
                // are collected in a separate coroutine tied to the view's lifecycle scope.
                manager.timeCountDown(record.snapTimeInSecond, lifecycleScope)
                lifecycleScope.launch { collectSnapCountDown(manager, this@handleSnapMsgClick) }
            }
            manager.showSnapPreview()
        }
        FileType.JSON -> {
            // Content that does not parse to a ContactCard makes the function return without doing
            // anything.
            val card = viewModel.parseJsonContent(record) as? ContactCard ?: return
            if (canSnap) {
                // When the message can be read as a snap, navigation is passed to readSnapMsg as
                // its callback instead of running directly.
                viewModel.readSnapMsg(record) { gotoUserDetailFromContact(card) }
            } else {
                gotoUserDetailFromContact(card)
            }
        }
        else -> {
            // A loading indicator is shown while the suspending decryption of the local encrypted
            // file runs, and it is dismissed afterwards.
            showLoading(R.string.decrypt_description_decrypting)
            val decrypted = chatRecord.decryptLocalEncryptedFile(context)
            dismissLoading()
            val previewParent: PreviewParent
            val navigationBarColor: Int
            if (record.type == FileType.VOICE) {
                // The voice preview starts the countdown from its own callback instead of on show,
                // and uses -1 as the navigation bar colour.
                previewParent = ImePreviewDialog.getVoicePreviewParent(context, decrypted) {
                    previewManager.timeCountDown(record.snapTimeInSecond, lifecycleScope)
                }
                navigationBarColor = -1
            } else {
                val fileType = fileNameToFileType(chatRecord.fileName.orEmpty())
                // If the file type has no preview parent, the temporary plain files are deleted
                // and nothing is shown.
                previewParent = ImePreviewDialog.getPreviewParent(context, fileType, decrypted) ?: run {
                    FileUtils.deleteTempPlainFiles(context)
                    return
                }
                navigationBarColor = ImePreviewDialog.getNavigationBarColor(context, fileType)
            }
            val manager = previewManager
            manager.setSnapPreview(previewParent, navigationBarColor)
            // Dismissing the preview deletes the temporary plain files through FileUtils.
            manager.setOnDismissListener {
                FileUtils.deleteTempPlainFiles(context)
            }
            manager.setOnShowListener {
                if (canSnap) {
                    viewModel.readSnapMsg(record)
                }
                // Voice messages only show the time here; other files start counting down at once
                if (record.type != FileType.VOICE) {
                    manager.timeCountDown(record.snapTimeInSecond, lifecycleScope)
                } else {
                    manager.setCountDown(record.snapTimeInSecond)
                }
                lifecycleScope.launch { collectSnapCountDown(manager, this@handleSnapMsgClick) }
            }
            manager.showSnapPreview()
        }
    }
}
