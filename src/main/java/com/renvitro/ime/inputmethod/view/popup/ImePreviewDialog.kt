/*
 * Builds full-screen preview dialogs around a PreviewParent chosen by file type. getPreviewParent
 * or getVoicePreviewParent creates the preview view and loads the record into it, and
 * getNavigationBarColor picks a matching navigation bar color. The factory methods wrap the view
 * in the shared container layout and return a dialog for the caller to show. Closing the preview
 * dismisses its dialog through onClose.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.InnerFileType.AUDIO
import com.renvitro.ime.common.utils.InnerFileType.DOC
import com.renvitro.ime.common.utils.InnerFileType.IMAGE
import com.renvitro.ime.common.utils.InnerFileType.PDF
import com.renvitro.ime.common.utils.InnerFileType.PPT
import com.renvitro.ime.common.utils.InnerFileType.TXT
import com.renvitro.ime.common.utils.InnerFileType.VIDEO
import com.renvitro.ime.common.utils.InnerFileType.XLS
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.popup.preview.AudioVideoPreview
import com.renvitro.ime.inputmethod.view.popup.preview.ImagePreview
import com.renvitro.ime.inputmethod.view.popup.preview.MultiImagePreview
import com.renvitro.ime.inputmethod.view.popup.preview.PdfPreview
import com.renvitro.ime.inputmethod.view.popup.preview.PreviewParent
import com.renvitro.ime.inputmethod.view.popup.preview.SealOfficePreview
import com.renvitro.ime.inputmethod.view.popup.preview.TxtFilePreview
import com.renvitro.ime.inputmethod.view.popup.preview.VoicePreview

@Suppress("DEPRECATION")
class ImePreviewDialog(
    context: Context,
    windowToken: IBinder?,
    rootView: View,
    navigationBarColor: Int = 0,
) : ImeFullscreenDialog(context, windowToken, rootView, navigationBarColor) {

    companion object {

        /**
         * Returns the dialog without showing it, so the caller must call show(). The token is read
         * from container at this point, so a container that is not yet attached gives a null
         * token, and show() then returns early unless asSystemFloat is set.
         */
        @SuppressLint("InflateParams")
        fun showSnapPreviewDialog(
            container: View,
            previewParent: PreviewParent,
            navigationBarColor: Int = 0,
        ): ImePreviewDialog {
            val context = container.context
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.ime_dialog_container, null) as ViewGroup
            // -1, -1 makes it fill the container.
            rootView.addView(previewParent, -1, -1)
            val windowToken = container.windowToken
            val previewDialog = ImePreviewDialog(context, windowToken, rootView, navigationBarColor)
            // Wiring onClose lets the preview's own close action dismiss this dialog.
            previewParent.onClose = {
                previewDialog.dismiss()
            }
            return previewDialog
        }

        @SuppressLint("InflateParams")
        fun showPreviewDialog(
            container: View,
            previewParent: PreviewParent?,
            navigationBarColor: Int = 0,
        ): ImePreviewDialog {
            val context = container.context
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.ime_dialog_container, null) as ViewGroup
            previewParent?.let { rootView.addView(it, -1, -1) }
            val windowToken = container.windowToken
            val previewDialog = ImePreviewDialog(context, windowToken, rootView, navigationBarColor)
            previewParent?.onClose = {
                previewDialog.dismiss()
            }
            return previewDialog
        }

        /**
         * 根据文件类型决定底部菜单的颜色，文档背景是白的就用白色，黑色为黑色，以此类推
         * @param fileType
         */
        fun getNavigationBarColor(context: Context, fileType: InnerFileType): Int {
            // For example PDF resolves R.color.f5 through ContextCompat, while any type not listed
            // falls back to white.
            val mColor = when (fileType) {
                XLS, PPT, DOC -> R.color.white
                IMAGE -> R.color.black
                AUDIO, VIDEO -> R.color.black
                PDF -> R.color.f5
                TXT -> R.color.white
                else -> R.color.white
            }
            return ContextCompat.getColor(context, mColor)
        }

        /**
         * Each supported type gets its own preview view, which is loaded with the record before it
         * is returned; null name or path values are passed on as empty strings.
         */
        fun getPreviewParent(context: Context, fileType: InnerFileType, decryptFileChatRecord: ChatRecord): PreviewParent? {
            return when (fileType) {
                XLS, PPT, DOC -> {
                    SealOfficePreview(context).apply {
                        displayFile(
                            decryptFileChatRecord.fileName.orEmpty(),
                            decryptFileChatRecord.filePath.orEmpty(),
                            decryptFileChatRecord.needSnapped
                        )
                    }
                }

                IMAGE -> {
                    // Exactly one path uses the single-image view; any other count, including
                    // zero, goes to MultiImagePreview.
                    if (decryptFileChatRecord.filePaths.size == 1) {
                        ImagePreview(context).apply {
                            displayImage(decryptFileChatRecord)
                        }
                    } else {
                        MultiImagePreview(context).apply {
                            displayImage(decryptFileChatRecord)
                        }
                    }
                }
                AUDIO, VIDEO -> {
                    AudioVideoPreview(context).apply {
                        displayVideo(decryptFileChatRecord)
                    }
                }
                PDF -> {
                    PdfPreview(context).apply {
                        displayPdf(decryptFileChatRecord)
                    }
                }
                TXT -> {
                    TxtFilePreview(context).apply {
                        displayTxt(decryptFileChatRecord)
                    }
                }
                else -> {
                    // Unsupported types show a toast and return null, which showPreviewDialog
                    // accepts.
                    context.toast(R.string.messages_toast_cannotpreview)
                    null
                }
            }
        }

        fun getVoicePreviewParent(context: Context, decryptFileChatRecord: ChatRecord, startCountDown: () -> Unit): PreviewParent {
            return VoicePreview(context).apply {
                // The countdown callback is assigned first, so it is already set when initVoice
                // runs.
                this.startCountDown = startCountDown
                initVoice(decryptFileChatRecord.filePath.orEmpty(), decryptFileChatRecord.fromOthers, decryptFileChatRecord.duration)
            }
        }
    }
}
