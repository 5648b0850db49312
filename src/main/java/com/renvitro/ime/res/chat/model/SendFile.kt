/*
 * A chat bubble for a sent file: it inflates the right-side file item layout into itself and lets
 * callers set the file name, size, type icon and background, and bind listeners to the bound child
 * views. Clicks and long clicks go to the bkg view, and the task-state click goes to both state
 * and tvState. Setting msgState forwards the new value, with the state, tvState and state2 views,
 * to setEncryptMsgState, and stopTaskOngoingAnimation passes the state view to
 * cancelEncryptingAnimation.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordFileRightItemBinding

class SendFile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    /**
     * The two-argument inflate passes this view as parent, so every setter below writes into
     * children of this ConstraintLayout.
     */
    private val binding = ChatRecordFileRightItemBinding.inflate(LayoutInflater.from(context), this)
    override var index: String = ""
    override var needSendReceipt: Boolean = false

    fun setFileName(name: String) {
        binding.fileName.text = name
    }

    fun setFileSize(size: String?) {
        binding.fileSize.text = size
    }

    fun setFileType(fileType: InnerFileType?) {
        // A null fileType skips getImageRes and falls back to ic_unknown_type.
        val resId = fileType?.let { getImageRes(it) } ?: R.drawable.ic_unknown_type
        binding.fileType.setImageResource(resId)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.bkg.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.bkg.setOnLongClickListener(listener)
    }

    fun setTaskStateClickListener(listener: OnClickListener?) {
        // The same listener goes on the icon and its text, so a tap on either one fires it.
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        // Both null and "" pick the plain background, and any other string picks the from_ime
        // variant; msv gets the raw value either way.
        if (hostApp.isNullOrEmpty()) {
            binding.bkg.setImageResource(R.drawable.chat_record_file_right_bkg)
        } else {
            binding.bkg.setImageResource(R.drawable.chat_record_file_right_bkg_from_ime)
        }
        binding.msv.setHostApp(hostApp)
    }

    var msgState: Int? = null
        set(value) {
            // The value is stored before it is forwarded, and null is forwarded too.
            field = value
            setEncryptMsgState(value, binding.state, binding.tvState, binding.state2)
        }
}
