/*
 * Shows a PDF from a chat record, with its file name as the title and a page counter that follows
 * the viewer's page changes. The listener is set before load, so it is already in place for any
 * page events the load produces.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.inputmethod.databinding.DecryptPopupPdfPreviewBinding
import com.gyf.immersionbar.ImmersionBar

import java.io.File

class PdfPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewParent(context, attrs, defStyleAttr) {

    private val binding = DecryptPopupPdfPreviewBinding.inflate(LayoutInflater.from(context), this)
    init {
        // 99dp on the left and right, the status bar height on top and 9dp below, so the title
        // starts under the status bar.
        binding.tvTitle.setPadding(
            getDp(99), ImmersionBar.getStatusBarHeight(context), getDp(99), getDp(9)
        )
    }

    override fun tvPreviewCountDown(): TextView {
        return binding.tvPreviewCountDown
    }

    fun displayPdf(chatRecord: ChatRecord) {
        binding.tvTitle.text = chatRecord.fileName
        binding.pdfView.setOnPageChangeListener { currentPage, pageCount ->
            binding.tvPageCounter.text = "$currentPage/$pageCount"
        }
        binding.pdfView.load(File(chatRecord.filePath))
    }
}
