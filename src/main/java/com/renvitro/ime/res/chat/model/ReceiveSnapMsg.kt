/*
 * Shows a received burn-after-reading message as a card with a type icon and label in place of its
 * content, plus an avatar and nickname. setType takes both resources from the file type through
 * SnapUtil. Taps and long presses are handled separately on the content card and the avatar, and
 * setHostApp styles the card for the host app.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordSnapMsgLeftItemBinding
import com.renvitro.ime.res.chat.util.SnapUtil

/**
 * 接收阅后即焚消息
 */
class ReceiveSnapMsg @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), EncryptingMsg, DecryptingMsg {

    private val binding = ChatRecordSnapMsgLeftItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 配置昵称
     */
    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    /**
     * 设置头像
     */
    fun setAvatar(avatar: String?) {
        // Loads the avatar as a circle, with the default avatar drawable as the fallback.
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    /**
     * 是否展示昵称和头像
     */
    fun setIsGroup(isGroup: Boolean) {
        // Avatar and nickname appear only in group chats; setName and setAvatar still fill them
        // while they are hidden.
        binding.avatar.visibility = if (isGroup) VISIBLE else GONE
        binding.name.visibility = if (isGroup) VISIBLE else GONE
    }

    fun setType(type: FileType) {
        // The pair holds an image resource first and a string resource second, matching
        // setImageResource and setText below.
        val res = SnapUtil.getSnapResTextPair(type)
        binding.ivMsgType.setImageResource(res.first)
        binding.tvMsgType.setText(res.second)
    }

    /**
     * 头像点击
     */
    fun setAvatarListener(listener: OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    /**
     * 长按
     */
    fun setAvatarLongListener(listener: OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    /**
     * 阅后即焚文件点击
     */
    fun setClickListener(listener: OnClickListener?) {
        // Taps go through singleClick, while long presses on the same card use a plain listener.
        binding.contentContainer.singleClick(listener)
    }

    /**
     * 长按
     */
    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.contentContainer.setOnLongClickListener(listener)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp = hostApp, isSend = false)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp, isSend = false)
    }
}
