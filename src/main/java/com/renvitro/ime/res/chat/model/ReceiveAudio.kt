/*
 * Shows a received voice message by inflating the left-side audio item layout and handing playback
 * to its AudioPlayerView. Callers store playback state in the public fields and then call
 * setupAudio to push that state into the player, so the fields must be set before that call.
 * setHostApp styles the item for the receiving side.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.databinding.ChatRecordAudioLeftItemBinding

class ReceiveAudio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordAudioLeftItemBinding.inflate(LayoutInflater.from(context), this)

    override var index: String = ""
    override var needSendReceipt = false

    var shownDuration: Int = 0
    var realDuration: Long = 0L
    var elapseTime: Long = 0L
    var audioState: AudioPlayerView.State = AudioPlayerView.State.READY_TO_PLAY

    fun setPlayAudioCallback(callback: ((incrSendReadProcess: Boolean) -> Unit)?) {
        binding.audio.playAudioCallback = callback
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.audio.setOnLongClickListener(listener)
    }

    /**
     * Reads the four fields only at call time, so later field changes take effect only after
     * another call.
     */
    fun setupAudio() {
        binding.audio.resume(shownDuration, audioState, elapseTime, realDuration)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, isSend = false)
        binding.audio.setBkgBaseOnHostApp(hostApp, false)
    }
}
