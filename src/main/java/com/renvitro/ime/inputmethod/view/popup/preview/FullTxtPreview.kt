/*
 * Shows a block of plain text on a white background inside the shared preview container, and hands
 * the parent its own countdown label.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.renvitro.ime.inputmethod.databinding.DecryptPopupFullTxtPreviewBinding

class FullTxtPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewParent(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's views directly into this container.
     */
    private val binding = DecryptPopupFullTxtPreviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun tvPreviewCountDown(): TextView {
        return binding.tvPreviewCountDown
    }

    /**
     * Each call replaces any earlier text; the string is shown unchanged.
     */
    fun displayTxt(content: String) {
        binding.tvContent.text = content
    }

}
