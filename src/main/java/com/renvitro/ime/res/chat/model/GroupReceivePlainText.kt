/*
 * A left-side group chat row that shows one plain text body with the sender's name and avatar,
 * plus a status indicator driven by encryption or decryption state. The binding is inflated at
 * construction and both text views get emoji support, but setPlainText only ever shows
 * normalContent. The properties isEncrypt, isSnapMsg and msgState share the state and tvState
 * views. Each write to isEncrypt or msgState re-applies the state through the encrypt or the
 * decrypt helper, depending on the mode.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupTextLeftItemBinding

class GroupReceivePlainText
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EncryptingMsg, DecryptingMsg {

    // Inflating with this as the parent attaches the layout's views directly to this
    // ConstraintLayout, so they exist as soon as the constructor returns.
    private val binding: ChatRecordGroupTextLeftItemBinding =
        ChatRecordGroupTextLeftItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.normalContent.setEnableEmoji(true)
        binding.ellipsisContent.setEnableEmoji(true)
    }

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    // Always hides the ellipsis, quote and expand views, so whatever an earlier use of this view
    // showed there does not remain visible.
    fun setPlainText(text: CharSequence) {
        binding.apply {
            normalContent.setContent(text)
            normalContent.isVisible = true
            ellipsisContent.isVisible = false
            clChatQuote.isVisible = false
            expand.isVisible = false
        }
    }

    // Only normalContent gets the provider, because setPlainText keeps ellipsisContent hidden.
    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        binding.normalContent.contactShownInfoProvider = provider
    }

    fun setAvatarListener(listener: OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener: OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.normalContent.setOnLongClickListener(listener)
    }

    // The same listener goes on both the state icon and its text, so tapping either one triggers
    // it.
    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    // Cancels both animation kinds on the state view, because either mode may have started one.
    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
        cancelDecryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp, false)
    }

    // The helper runs before the field is stored, using the current msgState and isSnapMsg, which
    // are null and false if they are not set yet. Set isEncrypt and isSnapMsg before msgState so
    // that the final helper call sees all final values.
    var isEncrypt = false
        set(value) {
            if (value) {
                setEncryptMsgState(msgState, binding.state, binding.tvState)
            } else {
                setDecryptMsgState(msgState, binding.state, binding.tvState, isSnapMsg)
            }
            field = value
        }

    // Only toggles visibility and does not re-run the state helpers. For example, true hides both
    // state and tvState.
    var isSnapMsg = false
        set(value) {
            binding.state.isVisible = !value
            binding.tvState.isVisible = !value
            field = value
        }

    // Uses the new value with the current isEncrypt. For example, with isEncrypt false it calls
    // setDecryptMsgState(value, state, tvState, isSnapMsg).
    var msgState: Int? = null
        set(value) {
            if (isEncrypt) {
                setEncryptMsgState(value, binding.state, binding.tvState)
            } else {
                setDecryptMsgState(value, binding.state, binding.tvState, isSnapMsg)
            }
            field = value
        }
}
