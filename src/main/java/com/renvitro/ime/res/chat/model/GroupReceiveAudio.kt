/*
 * Shows one received voice message in a group chat record: the sender's name and avatar beside an
 * audio player. Callers push data in through setters. To restore playback, they first assign the
 * four audio fields and then call setupAudio, which hands all four to the player in one call. Taps
 * and long presses on the avatar, and long presses on the player, go to listeners supplied by the
 * caller.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupAudioLeftItemBinding

class GroupReceiveAudio @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    /**
     * The layout is inflated with this view as its parent, so its children sit directly inside
     * this ConstraintLayout.
     */
    private val binding = ChatRecordGroupAudioLeftItemBinding.inflate(LayoutInflater.from(context), this)
    override var needSendReceipt = false

    override var index = ""

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setPlayAudioCallback(callback: ((isPlay: Boolean) -> Unit)?) {
        binding.audio.playAudioCallback = callback
    }

    fun setAvatarListener(listener : OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener : OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    fun setLongClickListener(listener : OnLongClickListener?) {
        binding.audio.setOnLongClickListener(listener)
    }

    var audioState: AudioPlayerView.State = AudioPlayerView.State.READY_TO_PLAY
    var shownDuration : Int = 0
    var elapseTime: Long = 0
    var realDuration: Long = 0
    /**
     * Reads the fields above at call time, so a change to any of them takes effect only on the
     * next call.
     */
    fun setupAudio() {
        binding.audio.resume(shownDuration, audioState, elapseTime, realDuration)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        binding.audio.setBkgBaseOnHostApp(hostApp, false)
    }

}
