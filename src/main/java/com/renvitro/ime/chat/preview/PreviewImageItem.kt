/*
 * Shows one image in a ConstraintLayout; both public methods act on the same ivImage view from the
 * binding.
 */
package com.renvitro.ime.chat.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.chat.databinding.PreviewImageFileItemBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader

class PreviewImageItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated once at construction with this layout as parent, so setImagePath and
     * setClickListener work any time after the constructor returns.
     */
    private val binding = PreviewImageFileItemBinding.inflate(LayoutInflater.from(context), this)
    fun setImagePath(path: String) {
        ImgLoader.loadUriZoomImage(path, binding.ivImage)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        binding.ivImage.singleClick(listener)
    }
}
