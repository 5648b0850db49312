/*
 * Shows a received image message on a left-side layout, with a badge for messages that carry
 * several images. The image comes either from a real path or from a blur-hash preview, and both
 * overloads load into the same image view. Each load uses one zero corner radius and three
 * chat_record_item_radius corners. Click handlers sit on the image itself.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.dimen
import com.renvitro.ime.res.chat.databinding.ChatRecordImageLeftItemBinding

class ReceiveImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordImageLeftItemBinding.inflate(LayoutInflater.from(context), this)

    override var index: String = ""
    override var needSendReceipt = false

    fun setImage(path: String?) {
        // A null path makes no load call, so the view keeps whatever it showed before.
        if (path != null) {
            ImgLoader.loadWithMaxSizeAndCorners(
                context,
                path,
                0,
                dimen(R.dimen.chat_record_item_radius),
                dimen(R.dimen.chat_record_item_radius),
                dimen(R.dimen.chat_record_item_radius),
                binding.image,
                R.color.b88
            )
        }
    }

    fun setImage(imageBlur: ImageBlur?) {
        // Builds the preview from the blur hash at the given width and height; a null imageBlur is
        // ignored, just like a null path.
        if (imageBlur != null) {
            ImgLoader.loadBlurHashImageWithCorners(
                context,
                imageBlur.blurHash,
                imageBlur.width,
                imageBlur.height,
                0,
                dimen(R.dimen.chat_record_item_radius),
                dimen(R.dimen.chat_record_item_radius),
                dimen(R.dimen.chat_record_item_radius),
                binding.image
            )
        }
    }

    fun setImageCount(count: Int) {
        // A count above one swaps the single-image icon for a text badge, so a count of 3 shows
        // "+3", while 1, 0 or a negative count shows the single icon.
        if (count > 1) {
            binding.ivImageIcon.visibility = View.GONE
            binding.tvMultiImageIcon.visibility = View.VISIBLE
            binding.tvMultiImageIcon.text = "+$count"
        } else {
            binding.tvMultiImageIcon.visibility = View.GONE
            binding.ivImageIcon.visibility = View.VISIBLE
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.image.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.image.setOnLongClickListener(listener)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, isSend = false)
        // The extra background shows only when hostApp is non-null and non-empty; a null or ""
        // value hides it.
        binding.imageBkgFromIme.isVisible = !hostApp.isNullOrEmpty()
    }
}
