/*
 * Shows a received image message in a group chat record: the sender's name and avatar, the
 * picture, and a badge that tells one image from several. The picture comes either from a path or
 * from a blur hash with its width and height. Both overloads pass the same corner arguments. Taps
 * and long presses on the picture and on the avatar go to listeners supplied by the caller.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.dimen
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupImageLeftItemBinding

class GroupReceiveImage @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordGroupImageLeftItemBinding.inflate(LayoutInflater.from(context), this)
    override var needSendReceipt = false

    override var index = ""

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    /**
     * A null path returns at once and leaves whatever the image view already shows.
     */
    fun setImage(path: String?) {
        if (path == null) return
        // Passes 0 ahead of the three item-radius values, the same corner arguments the blur-hash
        // overload uses, so both ways of loading shape the picture alike.
        ImgLoader.loadWithMaxSizeAndCorners(
            context,
            path,
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.image,
            R.color.b88,
        )
    }

    /**
     * Takes the blur hash and the image's width and height from imageBlur; a null value returns
     * without touching the view.
     */
    fun setImage(imageBlur: ImageBlur?) {
        if (imageBlur == null) return
        ImgLoader.loadBlurHashImageWithCorners(context, imageBlur.blurHash, imageBlur.width, imageBlur.height,
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.image)
    }

    /**
     * Only a count above 1 switches to the text badge, so 3 shows "+3"; a count of 1, 0 or below
     * shows the single-image icon instead.
     */
    fun setImageCount(imageCount: Int) {
        if (imageCount > 1) {
            binding.ivImageIcon.visibility = View.GONE
            binding.tvMultiImageIcon.visibility = View.VISIBLE
            binding.tvMultiImageIcon.text = "+$imageCount"
        } else {
            binding.tvMultiImageIcon.visibility = View.GONE
            binding.ivImageIcon.visibility = View.VISIBLE
        }
    }

    fun setAvatarListener(listener : OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener : OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setClickListener(listener : OnClickListener?) {
        binding.image.singleClick(listener)
    }

    fun setLongClickListener(listener : OnLongClickListener?) {
        binding.image.setOnLongClickListener(listener)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        // The imageBkgFromIme view is shown only when hostApp is neither null nor empty.
        binding.imageBkgFromIme.visibility = if (hostApp.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

}
