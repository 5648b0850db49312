/*
 * ConstraintLayout that reuses the image popup binding to show a video cover. setVideoPath shows
 * the play icon, hides the more-images label and loads the cover with rounded corners.
 * setClickListener attaches the caller's handler to the play icon.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.databinding.DecryptPopupImageBinding

class VideoContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        DecryptPopupImageBinding.inflate(LayoutInflater.from(context), this)

    fun setVideoPath(path: String) {
        binding.ivPlay.visibility = View.VISIBLE
        binding.tvMoreImage.visibility = View.GONE
        // getDp(8) is computed once, and that same radius is passed for all four corners.
        getDp(8).run {
            ImgLoader.loadCoverWithCorners(
                context, path, binding.image, this, this, this, this
            )
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        // Only the play icon takes the tap, not the whole cover, and the listener goes through
        // singleClick.
        binding.ivPlay.singleClick(listener)
    }

}
