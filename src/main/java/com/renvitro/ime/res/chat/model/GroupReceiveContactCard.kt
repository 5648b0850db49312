/*
 * Shows a received contact card in a group chat record: the sender's name and avatar, plus the
 * shared card's name, avatar and member identity badge. Each setter writes one piece of data
 * straight to its view, so calls can come in any order and a later call overwrites an earlier one.
 * Both avatars fall back to the same default drawable. Clicks on the avatar and on the card
 * background go to separate listeners supplied by the caller.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupContactLeftItemBinding

class GroupReceiveContactCard @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordGroupContactLeftItemBinding.inflate(LayoutInflater.from(context), this)
    override var needSendReceipt = false

    override var index = ""

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setCardName(name: String) {
        binding.cardName.text = name
    }

    fun setCardAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.cardAvatar, R.drawable.ic_default_avatar)
    }

    /**
     * The int is passed unchanged to setGroupMemberIdentityStyle, which decides how the badge
     * looks.
     */
    fun setCardMemberType(type: Int) {
        binding.cardMemberIdentity.setGroupMemberIdentityStyle(type)
    }

    fun setAvatarListener(listener : OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener : OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setClickListener(listener : OnClickListener?) {
        binding.bkg.singleClick(listener)
    }

    fun setLongClickListener(listener : OnLongClickListener?) {
        binding.bkg.setOnLongClickListener(listener)
    }

    /**
     * The same host app value styles both the msv view and the card background, each with the flag
     * false.
     */
    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        binding.bkg.setBkgBaseOnHostApp(hostApp, false)
    }

}
