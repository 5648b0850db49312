/*
 * Previews a chat record's file according to the type derived from its file name. ZIP and OTHER
 * types only show a toast, and APK files are decrypted and handed to another app. Every other type
 * is decrypted behind a loading indicator and shown in a preview dialog.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.OpenFileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.view.popup.ImePreviewDialog

suspend fun ChatRecordView.previewFileAsync(chatRecord: ChatRecord) {

    // A null file name is treated as an empty string before it is mapped to a file type.
    val fileType = fileNameToFileType(chatRecord.fileName.orEmpty())
    when (fileType) {
        InnerFileType.ZIP, InnerFileType.OTHER -> {
            // 不能预览
            EventCenter.sendToast(R.string.messages_toast_cannotpreview)
        }
        InnerFileType.APK -> {
            // 打开其它应用
            val encryptedMsg = chatRecord.decryptLocalEncryptedFile(context)
            // This path shows no loading indicator while it decrypts.
            OpenFileUtils.openDocumentFile(
                context, path = encryptedMsg.filePath.orEmpty(), InnerFileType.APK
            )
        }
        else -> {
            showLoading(R.string.decrypt_description_decrypting)
            val encryptedMsg = chatRecord.decryptLocalEncryptedFile(context)
            dismissLoading()
            val pvParent = ImePreviewDialog.getPreviewParent(context, fileType, encryptedMsg)
            ImePreviewDialog.showPreviewDialog(
                this, pvParent, ImePreviewDialog.getNavigationBarColor(context, fileType)
            ).apply {
                // The temporary plain files are deleted once the dialog is dismissed.
                setOnDismissListener {
                    FileUtils.deleteTempPlainFiles(context)
                }
                show()
            }
        }
    }
}
