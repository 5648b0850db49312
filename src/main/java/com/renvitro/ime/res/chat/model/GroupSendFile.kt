/*
 * Shows one group chat file message with the sender's name and avatar, plus the file's name, size
 * text and a type icon. Each setter writes straight into the inflated binding. msgState updates go
 * through setEncryptMsgState with the state icon and text, and the state click listener is set on
 * both. Unlike the other setters, setHostApp picks the bubble background itself by swapping
 * drawables on bkg before passing hostApp on to msv.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupFileRightItemBinding

class GroupSendFile @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    private val binding =
        ChatRecordGroupFileRightItemBinding.inflate(LayoutInflater.from(context), this)

    override var index = ""
    override var needSendReceipt = false

    var msgState: Int? = null
        set(state) {
            field = state
            setEncryptMsgState(state, binding.state, binding.tvState)
        }

    fun setName(name: CharSequence?) = binding.name.setText(name)

    fun setAvatar(url: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, url, binding.avatar, R.drawable.ic_default_avatar)
    }


    fun setFileName(name: String) = binding.fileName.setText(name)

    // The size arrives as preformatted text, and null is handed to setText unchanged.
    fun setFileSize(size: String?) = binding.fileSize.setText(size)

    fun setFileType(fileType: InnerFileType?) {
        // A null fileType makes the safe call yield null, so the Elvis falls back to the
        // unknown-type icon, and setFileType(null) shows ic_unknown_type.
        val fileRes = fileType?.getImageRes() ?: R.drawable.ic_unknown_type
        binding.fileType.setImageResource(fileRes)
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

    fun setTaskStateClickListener(listener: View.OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() = cancelEncryptingAnimation(binding.state)

    fun setHostApp(hostApp: String?) {
        // 没有来源应用时使用默认背景
        if(hostApp.isNullOrEmpty()){
            binding.bkg.setImageResource(R.drawable.chat_record_file_right_bkg)
        }
        // 有来源应用时使用来自IME的背景
        else{
            binding.bkg.setImageResource(R.drawable.chat_record_file_right_bkg_from_ime)
        }
        // msv gets the raw hostApp, including null or empty, after the background is chosen.
        binding.msv.setHostApp(hostApp)
    }
}
