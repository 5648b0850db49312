/*
 * Shows a preview of one voice clip with play/pause, replay, a speaker/earpiece toggle, a waveform
 * progress bar and an elapsed/total time label. initVoice must be called first: it stores the
 * clip's path, length in seconds and sender flag, wires the buttons, then starts the collectors
 * and loads the waveform in viewScope. Button clicks go through playOrPauseAudio, which drives the
 * player and pushes the new state into _audioState. A collector on that state swaps the play icon,
 * starts the parent's countdown on the first play, and polls the player's position. The headphone
 * flow drives both the speaker icon and the player's output mode, and the player is released on
 * detach.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.renvitro.ime.common.extensions.runOnUIThread
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.viewScope
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.common.utils.TimeUtils
import com.renvitro.ime.common.view.audio.AudioWaveformGenerator
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupVoicePreviewBinding
import com.renvitro.ime.res.chat.AudioPlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class VoicePreview constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewParent(context, attrs, defStyleAttr) {

    private val binding: DecryptPopupVoicePreviewBinding = DecryptPopupVoicePreviewBinding.inflate(LayoutInflater.from(context), this)

    private val userPreference: UserMutablePreference
        get() = DataSourceManager.userComponent.userMutablePreference

    private var filePath: String = ""
    private var fromOthers: Boolean = true
    /**
     * Length in whole seconds: updateTime scales it by 1000 to milliseconds, and getAudioWaveforms
     * takes 20 samples per second.
     */
    private var duration = 0
    /**
     * Makes sure startCountDown runs only on the first switch to PLAYING, not after each pause and
     * resume.
     */
    private var played = false
    private var audioPositionUpdateJob: Job? = null
    private val _audioState = MutableStateFlow(AudioPlayerView.State.READY_TO_PLAY)
    /**
     * Seeded once from the stored preference when the view is built; after that only
     * toggleHeadPhone changes it.
     */
    private val _useHeadPhone = MutableStateFlow(userPreference.audioUseHeadPhone)

    val audioState = _audioState.asStateFlow()
    private val useHeadPhone = _useHeadPhone.asStateFlow()
    private var waveforms: List<Float>? = null
    private val audioPlayManager by lazy {
        AVPlayerManager(context)
    }

    init {
        binding.ivClosePreview.setImageResource(R.drawable.ic_ime_preview_close_round)
        binding.root.setBackgroundColor(Color.WHITE)
    }

    fun initVoice(
        filePath: String,
        fromOthers: Boolean,
        duration: Int
    ) {
        this.filePath = filePath
        this.duration = duration
        this.fromOthers = fromOthers
        val binding = this.binding
        initView(binding)
        viewScope.launch {
            initCollector(binding)
            waveforms = getAudioWaveforms()
            binding.audioProgress.waveforms = waveforms.orEmpty()
            binding.audioProgress.position = 0.0
        }
    }

    // 20 samples per second of audio; a flat placeholder if nothing could be generated
    private suspend fun getAudioWaveforms(): List<Float> {
        // For example, a 3-second clip asks for 60 samples, and if none come back it gets 60 bars
        // of 0.2. A duration of 0 gives an empty list.
        val sampleCount = duration * 20
        val waveform = AudioWaveformGenerator(filePath, sampleCount).getWaveform()
        return waveform.takeIf { it.isNotEmpty() } ?: List(sampleCount) { 0.2f }
    }

    private fun initView(binding: DecryptPopupVoicePreviewBinding) {
        binding.ivReplay.isSelected = fromOthers
        binding.ivSpeaker.isSelected = fromOthers
        updateTime(binding, 0)
        binding.ivReplay.singleClick {
            // Replay always plays and then seeks to 0, whether the clip was idle, paused or
            // playing.
            playOrPauseAudio(true, 0L)
        }
        binding.ivSpeaker.singleClick {
            toggleHeadPhone()
        }
        binding.ivPlay.singleClick {
            // Any state other than PLAYING, including PAUSE and READY_TO_PLAY, counts as a request
            // to play.
            playOrPauseAudio(_audioState.value != AudioPlayerView.State.PLAYING)
        }
    }

    internal fun updateTime(
        binding: DecryptPopupVoicePreviewBinding,
        time: Long
    ) {
        // Elapsed time comes first, followed by the total in grey after a slash. The total is
        // converted from seconds to milliseconds to match the elapsed value.
        binding.tvDuration.text = buildSpannedString {
            append(TimeUtils.formatDuration(time))
            color(Color.parseColor("#999999")) {
                append("/" + TimeUtils.formatDuration(duration * 1000L))
            }
        }
    }

    private suspend fun initCollector(binding: DecryptPopupVoicePreviewBinding) {
        // Each collect runs in its own child coroutine, because collecting a StateFlow never
        // returns and would block the code after it. initCollector itself returns as soon as both
        // are launched.
        viewScope.launch {
            useHeadPhone.collect {
                if (it) {
                    binding.ivSpeaker.setImageResource(R.drawable.ic_audio_earphone)
                } else {
                    binding.ivSpeaker.setImageResource(R.drawable.ic_audio_external)
                }
                audioPlayManager.setPhoneMode(it)
            }
        }

        viewScope.launch {
            audioState.collect {
                Timber.d("preview audioState $it")
                // Every state change cancels the previous polling loop, so at most one loop
                // updates the progress at any time.
                audioPositionUpdateJob?.cancel()
                if (it == AudioPlayerView.State.PLAYING) {
                    if (!played) {
                        startCountDown.invoke()
                        played = true
                    }
                    binding.ivPlay.setImageResource(R.drawable.ic_audio_pause)
                    audioPositionUpdateJob = viewScope.launch {
                        while (audioState.value == AudioPlayerView.State.PLAYING) {
                            // This is really a waveform index rather than a percentage:
                            // position/duration × lastIndex. For example, with 60 samples
                            // (lastIndex 59) at 1500 ms of a 3000 ms clip, the value is 29.5. An
                            // unknown or zero duration gives 0.
                            val percent =
                                if (audioPlayManager.duration <= 0) 0.0
                                else ((audioPlayManager.currentPosition / audioPlayManager.duration
                                    .toDouble()) * (waveforms?.lastIndex ?: 0))
                            runOnUIThread {
                                updateTime(binding, audioPlayManager.currentPosition)
                                binding.audioProgress.position = percent
                            }
                            // The loop re-checks the state every 100 ms and stops once the state
                            // leaves PLAYING.
                            delay(100)
                        }
                    }
                } else {
                    binding.ivPlay.setImageResource(R.drawable.ic_audio_play)
                }
            }
        }
    }

    private fun playOrPauseAudio(play: Boolean, position: Long = -1L) {
        if (play) {
            // From idle, playback starts fresh, and the state is set only by the player's two
            // callbacks. Otherwise the paused player is resumed and PLAYING is emitted at once.
            if (audioPlayManager.isStateIDLE()) {
                audioPlayManager.play(
                    filePath,
                    useHeadPhone.value,
                    {
                        _audioState.tryEmit(AudioPlayerView.State.PLAYING)
                    },
                    {
                        _audioState.tryEmit(AudioPlayerView.State.READY_TO_PLAY)
                    }
                )
            } else {
                audioPlayManager.resume()
                _audioState.tryEmit(AudioPlayerView.State.PLAYING)
            }
            // The default of -1 means no seek. Replay passes 0.
            if (position >= 0) {
                audioPlayManager.seekTo(position)
            }
        } else {
            // Pausing does nothing unless the player is actually playing, so the state stays
            // unchanged.
            if (audioPlayManager.isPlaying) {
                audioPlayManager.pause()
                _audioState.tryEmit(AudioPlayerView.State.PAUSE)
            }
        }
    }

    private fun toggleHeadPhone() {
        _useHeadPhone.tryEmit(!_useHeadPhone.value)
    }

    override fun tvPreviewCountDown(): TextView {
        return binding.tvPreviewCountDown
    }

    override fun onDetachedFromWindow() {
        // The player is released before the view is detached.
        audioPlayManager.release()
        super.onDetachedFromWindow()
    }
}
