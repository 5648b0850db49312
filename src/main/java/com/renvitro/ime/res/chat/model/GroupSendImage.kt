/*
 * Renders one outgoing group-chat image message as a ConstraintLayout that inflates its own row
 * layout into itself. Callers fill it piece by piece: name and avatar, the image from a file path
 * or from a blur-hash preview, a badge for how many images the message holds, click handlers, the
 * host-app marker, and the encryption state. Setting msgState hands the value to the EncryptingMsg
 * helper together with the state icon and state text, and stopTaskOngoingAnimation cancels that
 * helper's animation on the same icon.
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
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupImageRightItemBinding
import com.renvitro.ime.res.chat.dimen

class GroupSendImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    override var index: String = ""

    override var needSendReceipt: Boolean = false

    /**
     * Passing this as parent attaches the inflated row directly to this view.
     */
    private val binding: ChatRecordGroupImageRightItemBinding =
        ChatRecordGroupImageRightItemBinding.inflate(LayoutInflater.from(context), this)

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setImage(path: String?) {
        // A null path returns early, so the image view keeps whatever it showed before.
        if (path == null) return
        ImgLoader.loadWithMaxSizeAndCorners(
            context, path,
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.image,
            R.color.b88
        )
    }

    /**
     * Draws a placeholder decoded from the blur hash at the stored width and height, with the same
     * corner radius as the path variant.
     */
    fun setImage(imageBlur: ImageBlur?) {
        if (imageBlur == null) return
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

    /**
     * Counts above 1 swap the single-image icon for a text badge, so 3 shows "+3"; 1, 0 or a
     * negative count shows the plain icon and hides the badge.
     */
    fun setImageCount(count: Int) {
        if (count > 1) {
            binding.ivImageIcon.isVisible = false
            binding.tvMultiImageIcon.isVisible = true
            binding.tvMultiImageIcon.text = "+$count"
        } else {
            binding.tvMultiImageIcon.isVisible = false
            binding.ivImageIcon.isVisible = true
        }
    }

    fun setAvatarListener(listener: OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener: OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.image.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.image.setOnLongClickListener(listener)
    }

    /**
     * Each assignment, null included, re-renders the state icon and text through the EncryptingMsg
     * helper.
     */
    var msgState: Int? = null
        set(value) {
            field = value
            setEncryptMsgState(value, binding.state, binding.tvState)
        }

    /**
     * Icon and text share one listener, so a tap on either reaches the same handler.
     */
    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        // The extra background is visible only for a non-null, non-empty host app.
        binding.imageBkgFromIme.isVisible = !hostApp.isNullOrEmpty()
    }
}
