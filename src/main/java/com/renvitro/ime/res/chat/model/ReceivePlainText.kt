/*
 * Shows a received plain-text chat message with a task status icon and label, inflating the shared
 * left-side text item layout into itself. setPlainText always uses the full-text view. The
 * isEncrypt, msgState and isSnapMsg properties read each other, so each of the first two setters
 * redraws the status through the encrypting or decrypting helper using the other current values.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.chat.databinding.ChatRecordTextLeftItemBinding

/**
 * 接收文本消息
 */
class ReceivePlainText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), EncryptingMsg, DecryptingMsg {

    private val binding = ChatRecordTextLeftItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ellipsisContent.setEnableEmoji(true)
        binding.normalContent.setEnableEmoji(true)
    }

    /**
     * Plain text is never collapsed here: the ellipsis view and expand control are hidden whatever
     * the text length.
     */
    fun setPlainText(text: CharSequence) {
        binding.normalContent.text = text
        binding.normalContent.visibility = View.VISIBLE
        binding.ellipsisContent.visibility = View.GONE
        binding.expand.visibility = View.GONE
    }

    /**
     * 长按
     */
    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.normalContent.setOnLongClickListener(listener)
    }

    /**
     * 任务状态按钮
     */
    fun setTaskStateClickListener(listener: OnClickListener?) {
        // The icon and its label share one listener, so tapping either one reports the same
        // action.
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    /**
     * 停止任务状态动画
     */
    fun stopTaskOngoingAnimation() {
        // Both kinds of animation are cancelled, because this method does not check which mode is
        // currently running.
        cancelEncryptingAnimation(binding.state)
        // 取消解密动画
        cancelDecryptingAnimation(binding.state)
    }


    /**
     * 是否加密
     */
    var isEncrypt: Boolean = false
        set(value) {
            if (value) {
                setEncryptMsgState(msgState, binding.state, binding.tvState)
            } else {
                setDecryptMsgState(msgState, binding.state, binding.tvState, isSnapMsg)
            }
            field = value
        }

    /**
     * 任务状态
     */
    var msgState: Int? = null
        set(value) {
            // The helper gets the new value before it is stored and reads isSnapMsg as it stands
            // now, so set isSnapMsg before msgState.
            if (isEncrypt) {
                setEncryptMsgState(value, binding.state, binding.tvState)
            } else {
                setDecryptMsgState(value, binding.state, binding.tvState, isSnapMsg)
            }
            field = value
        }

    /**
     * 是否阅后即焚
     */
    var isSnapMsg: Boolean = false
        set(value) {
            // Only hides or shows the status views and does not re-run the state helpers, so a
            // status drawn earlier keeps the old flag.
            binding.state.visibility = if (value) View.GONE else View.VISIBLE
            binding.tvState.visibility = if (value) View.GONE else View.VISIBLE
            field = value
        }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp = hostApp, isSend = false)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp, isSend = false)
    }
}
