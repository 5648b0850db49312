/*
 * A chat-list item view for a sent group video message. The list binds it with a name, avatar,
 * cover preview, duration, encryption state and click listeners. The cover comes from either a
 * file path or a blur hash with size. Both overloads draw into videoPreview with the same corner
 * radii, and a null argument leaves the preview as it was. Unlike the text item, setHostApp does
 * not restyle a container here; it toggles the separate bkgFromIme view.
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
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.dimen
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupVideoRightItemBinding

class GroupSendVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {
    override var index: String = ""
    override var needSendReceipt: Boolean = false

    private val binding: ChatRecordGroupVideoRightItemBinding =
        ChatRecordGroupVideoRightItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The formatter is created lazily on the first setDuration call and then reused for this item.
     */
    private val timeFormatter: CallTimeFormatter by lazy { CallTimeFormatter() }

    /**
     * 加密消息状态, 更新时同步刷新状态图标和文字
     */
    var msgState: Int? = null
        set(value) {
            // The value is stored, then the state icon and text are refreshed through
            // setEncryptMsgState.
            field = value
            binding.apply {
                setEncryptMsgState(value, state, tvState)
            }
        }

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setImage(path: String?) {
        // A null path returns at once without touching videoPreview, so whatever image it held
        // stays.
        path ?: return
        // Three corners get the item radius and the second corner argument is 0, so that one
        // corner stays square.
        ImgLoader.loadCoverWithCorners(
            context, path, binding.videoPreview,
            dimen(R.dimen.chat_record_item_radius),
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius)
        )
    }

    fun setImage(imageBlur: ImageBlur?) {
        // A null blur returns early. Otherwise the blur hash and its width and height give a
        // placeholder cover with the same corner pattern as the path overload.
        imageBlur ?: return
        ImgLoader.loadBlurHashImageWithCorners(
            context, imageBlur.blurHash, imageBlur.width, imageBlur.height,
            dimen(R.dimen.chat_record_item_radius),
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.videoPreview
        )
    }

    fun setDuration(duration: Int) {
        // duration is taken in seconds and multiplied by 1000L as a Long, so large values cannot
        // overflow Int. For example, 75 becomes 75000 ms before formatting.
        binding.duration.text = timeFormatter.format(duration * 1000L)
    }

    /**
     * 头像的点击事件
     */
    fun setAvatarListener(listener: View.OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    /**
     * 头像的长按监听
     */
    fun setAvatarLongListener(listener: View.OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    /**
     * 视频封面的点击监听
     */
    fun setClickListener(listener: View.OnClickListener?) {
        binding.videoPreview.singleClick(listener)
    }

    /**
     * 视频封面的长按监听
     */
    fun setLongClickListener(listener: View.OnLongClickListener?) {
        binding.videoPreview.setOnLongClickListener(listener)
    }

    /**
     * 加密任务状态点击事件
     */
    fun setTaskStateClickListener(listener: View.OnClickListener?) {
        with(binding) {
            state.singleClick(listener)
            tvState.singleClick(listener)
        }
    }

    /**
     * 暂停掉内部View的动画效果
     */
    fun stopTaskOngoingAnimation() {
        // Only the state icon has an encrypting animation to stop, because this item has no quote
        // view.
        cancelEncryptingAnimation(binding.state)
    }

    /**
     * 兼容输入法 修改背景图资源
     */
    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        // bkgFromIme is shown only when hostApp is neither null nor empty.
        binding.bkgFromIme.isVisible = !hostApp.isNullOrEmpty()
    }
}
