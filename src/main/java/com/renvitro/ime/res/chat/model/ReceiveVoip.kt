/*
 * Renders a received voice or video call record as one text view with a call icon on its left.
 * Callers set text, duration and fileType first, then call setupText, which reads all three.
 * Changing them later has no effect until setupText runs again.
 */
package com.renvitro.ime.res.chat.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordVoipLeftItemBinding
import com.renvitro.ime.res.chat.formatDuration

@SuppressLint("SetTextI18n")
class ReceiveVoip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IdenticalMsg {

    override var needSendReceipt: Boolean = false

    private val binding = ChatRecordVoipLeftItemBinding.inflate(LayoutInflater.from(context), this)

    var fileType: FileType = FileType.VOIP

    var duration: Int = 0

    var text: String? = null

    override var index: String = ""

    fun setClickListener(listener: OnClickListener?) {
        binding.tv.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.tv.setOnLongClickListener(listener)
    }

    fun setupText() {
        // Assigning text replaces whatever an earlier setupText wrote, so calling it twice does
        // not repeat the duration.
        binding.tv.text = text
        // A zero or negative duration adds nothing, so only the text shows.
        if (duration > 0) {
            binding.tv.append(formatDuration(duration))
        }
        // Any fileType other than VIDEO_CALL gets the voip icon. Bounds are set by hand to a 24dp
        // square because setCompoundDrawables uses the drawable's own bounds. A null drawable
        // leaves the left slot empty.
        binding.tv.setCompoundDrawables(
            if (fileType == FileType.VIDEO_CALL) {
                AppCompatResources.getDrawable(context, R.drawable.ic_video_call)
            } else {
                AppCompatResources.getDrawable(context, R.drawable.ic_voip)
            }?.apply {
                setBounds(0, 0, 24.dp, 24.dp)
            }, null, null, null
        )
    }
}
