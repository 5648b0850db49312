/*
 * Shows a received file in a group chat record: the sender's name and avatar next to a card with
 * the file's name, size and type icon. Setters write straight to the views. The size string is
 * shown as given, so any formatting must happen before the call. Taps and long presses on the card
 * background and on the avatar go to listeners supplied by the caller.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupFileLeftItemBinding

class GroupReceiveFile @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordGroupFileLeftItemBinding.inflate(LayoutInflater.from(context), this)
    override var needSendReceipt = false

    override var index = ""

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setFileName(name: String) {
        binding.fileName.text = name
    }

    fun setFileSize(size: String?) {
        binding.fileSize.text = size
    }

    /**
     * A null type shows the ic_unknown_type drawable; any other type is mapped to an icon by
     * getImageRes.
     */
    fun setFileType(type: InnerFileType?) {
        binding.fileType.setImageResource(if (type != null) getImageRes(type) else R.drawable.ic_unknown_type)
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
     * Styles the msv view and the file card background from the same host app value, passing false
     * to both.
     */
    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        binding.bkg.setBkgBaseOnHostApp(hostApp, false)
    }

}
