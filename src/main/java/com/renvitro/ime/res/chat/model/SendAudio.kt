/*
 * Shows a sent audio message with a player and an encryption status indicator. Playback values are
 * kept in plain fields and only reach the player when setupAudio runs, so they must be assigned
 * first. msgState, by contrast, updates the status views on every assignment.
 */
package com.renvitro.ime.res.chat.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.databinding.ChatRecordAudioRightItemBinding

@SuppressLint("ClickableViewAccessibility")
class SendAudio @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {
    override var index: String = ""

    override var needSendReceipt: Boolean = false

    /**
     * The null initializer does not run the custom setter, so binding, declared below, is not
     * touched during construction. Each later assignment, null included, reaches
     * setEncryptMsgState.
     */
    var msgState: Int? = null
        set(value) {
            field = value
            binding.apply {
                setEncryptMsgState(
                    msgState = value,
                    state = state,
                    tvState = tvState,
                    state2 = state2
                )
            }
        }

    var shownDuration: Int = 0

    var realDuration: Long = 0

    var elapseTime: Long = 0

    var audioState: AudioPlayerView.State = AudioPlayerView.State.READY_TO_PLAY

    private val binding = ChatRecordAudioRightItemBinding.inflate(LayoutInflater.from(context), this)

    fun setPlayAudioCallback(listener: ((Boolean) -> Unit)?) {
        binding.audio.playAudioCallback = listener
    }

    fun setTaskStateClickListener(listener: OnClickListener?) {
        // The same listener goes on both status views, so tapping the icon or its label acts the
        // same.
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.audio.setOnLongClickListener(listener)
    }

    fun setupAudio() {
        // This reads the four playback fields at call time, so later changes to them need another
        // call.
        binding.audio.resume(shownDuration, audioState, elapseTime, realDuration)
    }

    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        binding.audio.setBkgBaseOnHostApp(hostApp)
    }
}
