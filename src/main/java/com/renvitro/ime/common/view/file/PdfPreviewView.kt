package com.renvitro.ime.common.view.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.renvitro.ime.common.databinding.LayoutPdfRecyclerviewBinding
import com.renvitro.ime.common.view.BaseFilePreviewView
import timber.log.Timber
import java.io.File

/**
 * PDF文件预览: the file's pages in a scrolling list, or the error view when it cannot be read.
 */
class PdfPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFilePreviewView(context, attrs, defStyleAttr) {

    private val containerBinding = LayoutPdfRecyclerviewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addContainer(containerBinding.root)
    }

    /**
     * The listener hears the first visible page (from 1) and the page count.
     */
    fun setOnPageChangeListener(listener: (currentPage: Int, pageCount: Int) -> Unit) {
        containerBinding.root.onPageChange = listener
    }

    fun load(file: File) {
        if (!checkFileExists(file)) return
        try {
            containerBinding.root.load(file)
        } catch (e: Exception) {
            Timber.e(e)
            showError()
        }
    }
}
