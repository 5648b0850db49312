/*
 * Shows an outgoing voice or video call record as one line of text with a leading call icon.
 * Callers set text, duration and fileType, then call setupText, which is the only place these
 * values are copied into the view.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.formatDuration
import com.renvitro.ime.res.chat.databinding.ChatRecordVoipRightItemBinding

class SendVoip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding: ChatRecordVoipRightItemBinding =
        ChatRecordVoipRightItemBinding.inflate(LayoutInflater.from(context), this)

    override var index: String = ""
    override var needSendReceipt: Boolean = false
    var duration = 0
    var text: String? = null
    var fileType: FileType = FileType.VOIP

    fun setClickListener(listener: View.OnClickListener?) {
        binding.tv.singleClick(listener)
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        binding.tv.setOnLongClickListener(listener)
    }

    fun setupText() {
        binding.tv.text = text
        // Only a positive duration is appended, so 0 shows the text alone, and 65 appends
        // formatDuration(65) after the text.
        if (duration > 0) {
            binding.tv.append(formatDuration(duration))
        }
        // VIDEO_CALL gets the video icon, and every other type, VOIP included, gets the voice
        // icon.
        var icon: Drawable? = if (fileType == FileType.VIDEO_CALL) {
            AppCompatResources.getDrawable(context, R.drawable.ic_video_call)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.ic_voip)
        }
        icon?.let {
            // setCompoundDrawables draws using the drawable's own bounds, so a 24dp square is set
            // here; without it the bounds stay empty and the icon does not show.
            it.setBounds(0, 0, 24.getDp(), 24.getDp())
        }
        binding.tv.setCompoundDrawables(
            icon, null, null, null
        )
    }
}
