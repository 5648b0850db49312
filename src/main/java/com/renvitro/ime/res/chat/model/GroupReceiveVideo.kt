/*
 * A left-side group chat row for a video message, showing a preview, the duration and the sender's
 * name and avatar. The preview comes from either a file path loaded as a cornered cover or a blur
 * hash placeholder, and both setImage overloads draw into videoPreview. The duration is given in
 * seconds and formatted through a formatter that is created once per view and reused.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.dimen
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupVideoLeftItemBinding

class GroupReceiveVideo
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    // Created on the first setDuration call and reused after that.
    private val timeFormatter by lazy {
        CallTimeFormatter()
    }
    private val binding: ChatRecordGroupVideoLeftItemBinding =
        ChatRecordGroupVideoLeftItemBinding.inflate(LayoutInflater.from(context), this)
    override var index: String = ""

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    // A null path returns early and leaves the current preview unchanged.
    fun setImage(path: String?) {
        path ?: return
        ImgLoader.loadCoverWithCorners(
            context,
            path,
            binding.videoPreview,
            dimen(R.dimen.chat_record_item_radius),
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius)
        )
    }

    // A null argument returns early; otherwise the blur hash is loaded with its width and height
    // into videoPreview.
    fun setImage(imageBlur: ImageBlur?) {
        imageBlur ?: return
        ImgLoader.loadBlurHashImageWithCorners(
            context, imageBlur.blurHash,
            imageBlur.width, imageBlur.height,
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.videoPreview
        )
    }

    fun setDuration(duration: Int) {
        // The duration is converted from seconds to milliseconds as a Long, so large values do not
        // overflow Int; for example, 75 becomes 75000L.
        binding.duration.text = timeFormatter.format(duration * 1000L)
    }

    fun setAvatarListener(listener: OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener: OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.videoPreview.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.videoPreview.setOnLongClickListener(listener)
    }

    // Only stored here, as IdenticalMsg requires.
    override var needSendReceipt = false
    fun setHostApp(hostApp: String?) {
        binding.apply {
            msv.setHostApp(hostApp, false)
            // bkgFromIme is shown only for a non-empty host app; null or an empty value hides it.
            bkgFromIme.isVisible = !hostApp.isNullOrEmpty()
        }
    }
}
