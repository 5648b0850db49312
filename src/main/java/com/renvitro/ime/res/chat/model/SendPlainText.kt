/*
 * A chat bubble view that shows a single, plain, non-expandable text with a status icon and label.
 * The layout is inflated into the view itself. The caller sets msgState and isEncrypt, then calls
 * setEncryptMsgState, which sends the state to the encrypting or decrypting helper of the
 * implemented interfaces.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.chat.databinding.ChatRecordTextRightItemBinding

class SendPlainText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), EncryptingMsg, DecryptingMsg {
    /**
     * Passing this as the parent attaches the inflated views directly under this ConstraintLayout.
     */
    private val binding = ChatRecordTextRightItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Changing this has no visible effect until setEncryptMsgState is called again.
     */
    var msgState: Int? = null
    var isEncrypt = false

    init {
        binding.normalContent.setEnableEmoji(true)
        binding.ellipsisContent.setEnableEmoji(true)
    }

    // Shows the encrypting state when isEncrypt is set, otherwise the decrypting state
    fun setEncryptMsgState() {
        if (isEncrypt) {
            setEncryptMsgState(msgState, binding.state, binding.tvState)
        } else {
            setDecryptMsgState(msgState, binding.state, binding.tvState)
        }
    }

    /**
     * Only normalContent stays visible, so the text is never shown truncated or with an expand
     * button.
     */
    fun setPlainText(text: CharSequence) {
        binding.normalContent.text = text
        binding.normalContent.isVisible = true
        binding.ellipsisContent.isVisible = false
        binding.expand.isVisible = false
    }

    /**
     * Both the icon and the label get the same listener, so tapping either one fires it.
     */
    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.normalContent.setOnLongClickListener(listener)
    }

    /**
     * Both animations are cancelled because the state icon may be running either one, depending on
     * isEncrypt.
     */
    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
        cancelDecryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp)
    }
}
