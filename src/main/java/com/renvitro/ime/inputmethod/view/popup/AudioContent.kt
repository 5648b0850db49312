/*
 * Shows a voice message in the decrypt popup, with play/pause, replay and speaker buttons, an
 * elapsed/total time label and a waveform progress bar. The time label is rebuilt only when
 * elapseTime is set. The waveform bar is refreshed only when setupAudioAmplitude runs. So callers
 * set duration, waveforms and realDuration first, and then set elapseTime and call
 * setupAudioAmplitude.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.TimeUtils
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupAudioBinding
import com.renvitro.ime.res.chat.AudioPlayerView

class AudioContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DecryptPopupAudioBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Total length shown after the slash in the time label. It is multiplied by 1000 before
     * formatting, while elapseTime is formatted as it is, so the two are in different units.
     * Changing duration alone does not refresh the label.
     */
    var duration = 0

    var waveforms: List<Float>? = null

    var elapseTime = 0L
        set(value) {
            field = value
            binding.tvDuration.text = buildSpannedString {
                append(TimeUtils.formatDuration(elapseTime))
                val color = ForegroundColorSpan(Color.parseColor("#999999"))
                inSpans(color) {
                    append("/" + TimeUtils.formatDuration(duration.toLong() * 1000L))
                }
            }
        }

    var realDuration = 0L

    var audioState = AudioPlayerView.State.READY_TO_PLAY
        set(value) {
            field = value
            // Only PLAYING shows the pause icon; every other state shows the play icon.
            if (field == AudioPlayerView.State.PLAYING) {
                binding.ivPlay.setImageResource(
                    R.drawable.ic_decrypt_popup_pause_audio
                )
            } else {
                binding.ivPlay.setImageResource(
                    R.drawable.ic_decrypt_popup_play_audio
                )
            }
        }

    fun isSpeakerOn(mode: Boolean) {
        if (mode) {
            binding.ivSpeaker.setImageResource(R.drawable.ic_audio_speaker_open)
        } else {
            binding.ivSpeaker.setImageResource(R.drawable.ic_audio_speaker_close)
        }
    }

    fun isFromOthers(sendToOthers: Boolean) {
        // Both buttons take their selected state from the message direction, so their drawables
        // can style outgoing and incoming messages differently.
        binding.ivReplay.isSelected = sendToOthers
        binding.ivSpeaker.isSelected = sendToOthers
    }

    fun setReplayClickListener(listener: OnClickListener?) {
        binding.ivReplay.singleClick(listener)
    }

    fun setSpeakerClickListener(listener: OnClickListener?) {
        binding.ivSpeaker.singleClick(listener)
    }

    fun setPlayAndPauseClickListener(listener: OnClickListener?) {
        binding.ivPlay.singleClick(listener)
    }

    fun setupAudioAmplitude() {
        binding.audioProgress.waveforms = waveforms.orEmpty()
        // Maps elapsed time to a waveform index. For example, elapseTime 3000 with realDuration
        // 6000 and 11 samples gives 0.5 * 10 = 5.0. A null waveform list yields lastIndex 0, and a
        // non-positive realDuration pins the bar at the start instead of dividing by zero.
        if (realDuration > 0) {
            binding.audioProgress.position = (
                (elapseTime.toDouble() / realDuration) *
                        ((waveforms?.lastIndex) ?: 0).toDouble()
            )
        } else {
            binding.audioProgress.position = .0
        }
    }

}
