/*
 * Shows one group chat contact-card message: besides the sender's name and avatar, it fills a card
 * with another person's name, a circular avatar and a member-identity badge. Setters write
 * straight into the inflated binding, so they can be called in any order once the view exists.
 * Taps and long presses on the card go to bkg, apart from the avatar's own listeners, and msgState
 * updates pass through setEncryptMsgState with the state icon and text.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupContactRightItemBinding

class GroupSendContactCard @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    private val binding =
        ChatRecordGroupContactRightItemBinding.inflate(LayoutInflater.from(context), this)

    override var index = ""
    override var needSendReceipt = false

    var msgState: Int? = null
        set(state) {
            field = state
            // Storing the state before the call keeps the getter in step with what was last
            // forwarded, including null.
            setEncryptMsgState(state, binding.state, binding.tvState)
        }

    fun setName(name: CharSequence?) = binding.name.setText(name)

    fun setAvatar(url: String?) {
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            url,
            binding.avatar,
            R.drawable.ic_default_avatar
        )
    }


    // Takes a non-null String, unlike setName, which accepts a nullable CharSequence.
    fun setCardName(name: String) = binding.cardName.setText(name)

    fun setCardAvatar(url: String?) {
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            url,
            binding.cardAvatar,
            R.drawable.ic_default_avatar
        )
    }

    fun setCardMemberType(memberType: Int) {
        // memberType is passed through unchanged, and setGroupMemberIdentityStyle decides how each
        // value looks.
        binding.cardMemberIdentity.setGroupMemberIdentityStyle(memberType)
    }

    fun setAvatarListener(listener: View.OnClickListener?) =
        binding.avatar.singleClick(listener)

    fun setAvatarLongListener(listener: View.OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setClickListener(listener: View.OnClickListener?) =
        binding.bkg.singleClick(listener)

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        binding.bkg.setOnLongClickListener(listener)
    }

    // The icon and the text get the same listener, so a tap on either one runs it.
    fun setTaskStateClickListener(listener: View.OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() = cancelEncryptingAnimation(binding.state)

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        binding.bkg.setBkgBaseOnHostApp(hostApp)
    }
}
