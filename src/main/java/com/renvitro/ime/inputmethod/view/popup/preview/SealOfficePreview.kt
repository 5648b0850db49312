/*
 * Opens a document file in the container through SealOfficeManager.openFileReader and uses the
 * file name as the title. Init gives the title 99dp of side padding; displayFile narrows it to
 * 60dp unless snapMsg is true. Every time the view is detached, temporary plain files for this
 * context are removed through FileUtils.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.sealofficeonline.SealOfficeManager
import com.renvitro.ime.inputmethod.databinding.DecryptPopupFilePreviewBinding
import com.renvitro.ime.inputmethod.view.file.preview.ActivityForTbs
import com.gyf.immersionbar.ImmersionBar

import java.io.File

/**
 * There is no JvmOverloads here, so Java callers see only the three-argument constructor.
 */
class SealOfficePreview(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewParent(context, attrs, defStyleAttr) {

    private val binding = DecryptPopupFilePreviewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These hold the path and name from the last displayFile call and stay empty until then.
     */
    private var filePath = ""
    private var fileName = ""

    init {
        binding.tvTitle.setPadding(
            getDp(99), ImmersionBar.getStatusBarHeight(context), getDp(99), getDp(9)
        )
    }

    override fun tvPreviewCountDown(): TextView {
        return binding.tvPreviewCountDown
    }

    fun displayFile(fileName: String, filePath: String, snapMsg: Boolean = false) {
        // When snapMsg is true, the 99dp side padding from init stays; otherwise it becomes 60dp,
        // and the top stays at the status bar height.
        if (!snapMsg) {
            binding.tvTitle.setPadding(
                getDp(60), ImmersionBar.getStatusBarHeight(context), getDp(60), getDp(9)
            )
        }
        binding.tvTitle.text = fileName
        this.filePath = filePath
        this.fileName = fileName
        // The retry group is hidden at the start of each display, and nothing in this class shows
        // it again.
        binding.retryGroup.visibility = View.GONE
        // A new ActivityForTbs wrapping this view's context is created on each call, and the
        // reader draws into fileContainer.
        SealOfficeManager.openFileReader(
            ActivityForTbs(context),
            File(filePath),
            fileName,
            binding.fileContainer
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs on every detach, so the temporary files are removed even if the view is
        // attached again later.
        FileUtils.deleteTempPlainFiles(context)
    }

}
