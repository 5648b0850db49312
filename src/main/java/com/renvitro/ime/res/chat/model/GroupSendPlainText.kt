/*
 * Renders one outgoing group-chat text message, with a status area that can show either an
 * encrypting or a decrypting state. isEncrypt and msgState are plain fields that redraw nothing
 * when assigned. Callers set both, then call setEncryptMsgState(), which picks the matching
 * helper. setPlainText always shows the full-text view and hides the ellipsized text, the quote
 * block and the expand control.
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
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupTextRightItemBinding

class GroupSendPlainText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EncryptingMsg, DecryptingMsg {

    private val binding =
        ChatRecordGroupTextRightItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Emoji support is turned on for both text views once, before any content arrives.
     */
    init {
        binding.normalContent.setEnableEmoji(true)
        binding.ellipsisContent.setEnableEmoji(true)
    }

    var isEncrypt = false
    var msgState: Int? = null

    /**
     * Reads the current isEncrypt and msgState, so call it again after changing either one.
     */
    fun setEncryptMsgState() {
        if (isEncrypt) {
            setEncryptMsgState(msgState, binding.state, binding.tvState)
        } else {
            setDecryptMsgState(msgState, binding.state, binding.tvState)
        }
    }

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setPlainText(text: CharSequence) {
        binding.normalContent.setContent(text)
        binding.normalContent.isVisible = true
        binding.ellipsisContent.isVisible = false
        binding.clChatQuote.isVisible = false
        binding.expand.isVisible = false
    }

    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        binding.normalContent.setContactShownInfoProvider(provider)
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

    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    /**
     * Both cancels target the same state icon because either kind of animation may be running on
     * it.
     */
    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
        cancelDecryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        // The run block only yields contentContainer, whose background the extension then picks
        // from the host app.
        binding.run { contentContainer }.setBkgBaseOnHostApp(hostApp)
    }
}
