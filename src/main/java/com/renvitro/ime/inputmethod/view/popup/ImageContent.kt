/*
 * Shows an image preview card. It loads the image from a path with 8dp rounded corners, shows a
 * page-count badge when there is more than one image, and sends taps anywhere on the card through
 * singleClick.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.databinding.DecryptPopupImageBinding
import com.renvitro.ime.res.chat.R

class ImageContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = DecryptPopupImageBinding.inflate(LayoutInflater.from(context), this)

    fun setImagePath(imagePath: String) {
        // The play overlay is hidden whenever a still image path is set.
        binding.ivPlay.isGone = true
        // The 8 is converted to pixels by getDp before it is passed as the corner radius.
        val cornerRadius = getDp(8)
        ImgLoader.loadCornerPathImage(context, imagePath, binding.image, cornerRadius)
    }

    fun setImageCount(count: Int) {
        // A count of 3 shows the pages string formatted with 3, while 1, 0 or a negative number
        // hides the badge with GONE.
        if (count > 1) {
            binding.tvMoreImage.isVisible = true
            binding.tvMoreImage.text = context.getString(R.string.decrypt_text_pages, count)
        } else {
            binding.tvMoreImage.isGone = true
        }
    }

    fun setClickListener(listener: View.OnClickListener?) {
        // The listener is attached to this view itself, not a child, so a tap anywhere on the card
        // triggers it.
        singleClick(listener)
    }
}
