/*
 * A chat bubble for sent images: it inflates the right-side image item layout into itself and
 * fills the image either from a file path or from an ImageBlur hash, using the same rounded-corner
 * setup for both. setImageCount switches between a single-image icon and a "+N" label. The click
 * and long-click listeners go on the image itself, and the task-state listener goes on both state
 * and tvState. Setting msgState forwards the value to setEncryptMsgState with the state views, and
 * stopTaskOngoingAnimation passes the state view to cancelEncryptingAnimation.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.dimen
import com.renvitro.ime.res.chat.databinding.ChatRecordImageRightItemBinding

class SendImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    private val binding =
        ChatRecordImageRightItemBinding.inflate(LayoutInflater.from(context), this)
    override var index: String = ""
    override var needSendReceipt: Boolean = false

    fun setImage(path: String?) {
        // A null path returns without touching binding.image, so whatever it showed before stays.
        if (path == null) return
        // Of the four radius arguments, the second is 0 and the other three use
        // chat_record_item_radius; R.color.b88 is passed last.
        ImgLoader.loadWithMaxSizeAndCorners(
            context,
            path,
            dimen(R.dimen.chat_record_item_radius),
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.image,
            R.color.b88
        )
    }

    fun setImage(imageBlur: ImageBlur?) {
        if (imageBlur == null) return
        // The blurHash is decoded with the given width and height, and the radius arguments match
        // the path overload so both images share one shape.
        ImgLoader.loadBlurHashImageWithCorners(
            context,
            imageBlur.blurHash,
            imageBlur.width,
            imageBlur.height,
            dimen(R.dimen.chat_record_item_radius),
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.image
        )
    }

    fun setImageCount(count: Int) {
        // For example, a count of 3 hides the single icon and shows "+3", while a count of 1, 0 or
        // a negative number shows the single icon.
        if (count > 1) {
            binding.ivImageIcon.visibility = GONE
            binding.tvMultiImageIcon.visibility = VISIBLE
            binding.tvMultiImageIcon.text = "+${count}"
        } else {
            binding.tvMultiImageIcon.visibility = GONE
            binding.ivImageIcon.visibility = VISIBLE
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.image.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.image.setOnLongClickListener(listener)
    }

    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        // Any non-empty hostApp shows the extra imageBkgFromIme view, and null or "" hides it.
        binding.imageBkgFromIme.isVisible = hostApp.isNullOrEmpty().not()
    }

    var msgState: Int? = null
        set(value) {
            // The value is stored before it is forwarded, and null is forwarded too.
            field = value
            setEncryptMsgState(value, binding.state, binding.tvState, binding.state2)
        }
}
