/*
 * A chat bubble view for a snap message. It shows an icon and label for the file type, an avatar
 * and a name in group chats, and an encrypt state. isGroup is a plain field that controls both
 * setUserInfoView and setEncryptMsgState. Neither of them reads it until it is called, so the
 * caller must set isGroup and msgState before calling them. The click listeners go on the content
 * container and the avatar, and setHostApp styles the bubble for the given host app.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordSnapMsgRightItemBinding
import com.renvitro.ime.res.chat.util.SnapUtil

class SendSnapMsg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), EncryptingMsg, DecryptingMsg {
    private val binding = ChatRecordSnapMsgRightItemBinding.inflate(LayoutInflater.from(context), this)

    var msgState: Int? = null
    var isGroup = false

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        // R.drawable.ic_default_avatar is passed as the default image for the circular avatar.
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp)
    }

    fun setType(type: FileType) {
        // The pair's first value is used as a drawable resource and its second as a string
        // resource.
        SnapUtil.getSnapResTextPair(type).also {
            binding.ivMsgType.setImageResource(it.first)
            binding.tvMsgType.setText(it.second)
        }
    }

    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun setAvatarListener(listener: OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener: OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    /**
     * Tap and long-press both target contentContainer, so they cover the whole bubble body rather
     * than only the type icon or label.
     */
    fun setClickListener(listener: OnClickListener?) {
        binding.contentContainer.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.contentContainer.setOnLongClickListener(listener)
    }

    /**
     * Avatar and name are shown together in group chats and hidden together otherwise.
     */
    fun setUserInfoView() {
        binding.avatar.isVisible = isGroup
        binding.name.isVisible = isGroup
    }

    fun setEncryptMsgState() {
        // In a group chat, state2 is passed as null, so only state and tvState get the state. In a
        // one-to-one chat, state2 is updated as well.
        setEncryptMsgState(msgState, binding.state, binding.tvState, if (isGroup) null else binding.state2)
    }
}
