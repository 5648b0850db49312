/*
 * Shows one zoomable image, taken from a chat record's file path, inside the shared preview
 * container. The optional lifecycle is passed to the image loader with each load. This class only
 * sets the close icon's drawable; the parent connects the click to onClose when the view is
 * attached.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupImagePreviewBinding

/**
 * Because lifecycle comes before attrs, the overloads generated by JvmOverloads have no (Context,
 * AttributeSet) form.
 */
class ImagePreview @JvmOverloads constructor(
    context: Context,
    private val lifecycle: Lifecycle? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewParent(context, attrs, defStyleAttr) {

    private val binding =
        DecryptPopupImagePreviewBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    init {
        binding.ivClosePreview.setImageResource(R.drawable.ic_ime_preview_close_round)
    }

    override fun tvPreviewCountDown(): TextView {
        return binding.tvPreviewCountDown
    }

    fun displayImage(chatRecord: ChatRecord) {
        // A null filePath reaches the loader as an empty string.
        ImgLoader.loadUriZoomImage(chatRecord.filePath.orEmpty(), binding.image, lifecycle)
    }
}
