/*
 * Shows a received file message with its name, its size text and a type icon on a left-side
 * layout. Each setter writes directly into one bound view, and both the click and long-click
 * handlers attach to the bkg view.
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
import com.renvitro.ime.res.chat.databinding.ChatRecordFileLeftItemBinding

class ReceiveFile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordFileLeftItemBinding.inflate(LayoutInflater.from(context), this)

    override var index: String = ""
    override var needSendReceipt = false

    fun setFileName(name: String) {
        binding.fileName.text = name
    }

    fun setFileSize(size: String?) {
        binding.fileSize.text = size
    }

    fun setFileType(fileType: InnerFileType?) {
        // A null fileType skips getImageRes and shows ic_unknown_type.
        val imgRes = fileType?.getImageRes() ?: R.drawable.ic_unknown_type
        binding.fileType.setImageResource(imgRes)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.bkg.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.bkg.setOnLongClickListener(listener)
    }

    fun setHostApp(hostApp: String?) {
        // The false argument in both calls selects the received-message styling, matching isSend =
        // false.
        binding.msv.setHostApp(hostApp, isSend = false)
        binding.bkg.setBkgBaseOnHostApp(hostApp, false)
    }
}
