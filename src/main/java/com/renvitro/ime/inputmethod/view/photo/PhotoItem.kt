/*
 * A grid cell for one media item that inflates its layout binding into itself. A caller, such as
 * the PhotoItemModel_ that the Epoxy helper adds, drives its setters: one of the two path setters
 * loads the thumbnail, and the others toggle the video badge, fill the duration text and reflect
 * the selection number. Checked changes come from the switcher, while cell clicks go through the
 * cell itself.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.TimeUtils
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.SelectPhotoItemBinding

class PhotoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SelectPhotoItemBinding =
        SelectPhotoItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null path returns early and leaves whatever ivPhoto already shows.
     */
    fun videoPath(path: String?) {
        path ?: return
        ImgLoader.loadCover(context, path, binding.ivPhoto)
    }

    fun photoPath(path: String?) {
        path ?: return
        ImgLoader.loadUrlImage(context, path, binding.ivPhoto)
    }
    /**
     * The duration label is hidden together with the video icon, so text set by setDurationInMilli
     * is visible only while isVideo is true.
     */
    fun setIsVideo(isVideo: Boolean) {
        binding.ivVideo.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.tvDuration.visibility = if (isVideo) View.VISIBLE else View.GONE
    }

    fun setDurationInMilli(duration: Long) {
        binding.tvDuration.text = TimeUtils.formatDuration(duration)
    }
    /**
     * Any number above zero gets the b00_50 cover, and zero or below gets b00_20; the switcher
     * receives the number unchanged.
     */
    fun setSelectedNumber(number: Int) {
        binding.cover.setBackgroundResource(
            if (number > 0) R.color.b00_50
            else R.color.b00_20
        )
        binding.switcher.number = number
    }
    fun setCheckedChangeListener(listener: ((Int, Boolean) -> Unit)?) {
        binding.switcher.setOnCheckedChangeListener(listener)
    }
    /**
     * The listener is installed on the whole cell through the singleClick extension, separate from
     * the switcher's checked-change listener.
     */
    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
