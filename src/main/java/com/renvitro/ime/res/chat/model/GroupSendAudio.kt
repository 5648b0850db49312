/*
 * Shows one group chat audio message as a ConstraintLayout that inflates its own binding and
 * passes sender name, avatar, listeners and host-app styling to the child views through thin
 * setters. Playback position is kept in four plain fields that reach the audio view only when
 * setupAudio runs, so callers assign them first and call setupAudio afterwards. Assigning msgState
 * forwards the state, the state icon and the state text to setEncryptMsgState.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupAudioRightItemBinding

class GroupSendAudio @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    // The two-argument inflate attaches the layout to this view during construction, so every
    // child view exists before any setter runs.
    private val binding =
        ChatRecordGroupAudioRightItemBinding.inflate(LayoutInflater.from(context), this)

    override var index = ""
    override var needSendReceipt = false

    // Only setupAudio reads these four values, so changing them alone leaves the audio view
    // unchanged.
    var elapseTime = 0L
    var realDuration = 0L
    var shownDuration = 0
    var audioState = AudioPlayerView.State.READY_TO_PLAY

    var msgState: Int? = null
        set(state) {
            field = state
            // The field is assigned before forwarding, and null is forwarded as well.
            setEncryptMsgState(state, binding.state, binding.tvState)
        }

    fun setName(name: CharSequence?) = binding.name.setText(name)

    fun setAvatar(url: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, url, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setPlayAudioCallback(callback: ((shouldPlay: Boolean) -> Unit)?) {
        binding.audio.playAudioCallback = callback
    }

    fun setTaskStateClickListener(listener: View.OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun setAvatarListener(listener: View.OnClickListener?) =
        binding.avatar.singleClick(listener)

    fun setAvatarLongListener(listener: View.OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        binding.audio.setOnLongClickListener(listener)
    }

    fun setupAudio() {
        binding.audio.resume(shownDuration, audioState, elapseTime, realDuration)
    }

    // Only the state icon is passed here, so tvState is not touched.
    fun stopTaskOngoingAnimation() = cancelEncryptingAnimation(binding.state)

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        binding.audio.setBkgBaseOnHostApp(hostApp)
    }
}
