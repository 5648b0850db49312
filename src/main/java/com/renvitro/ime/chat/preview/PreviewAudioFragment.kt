/*
 * Plays one local audio file on a full-screen preview page with a waveform progress bar, an
 * elapsed/total time label, replay, play/pause and earpiece/speaker controls, plus an optional
 * countdown that closes the page. A flat default waveform is shown first and then replaced by a
 * generated one. Each waveform emission restarts the collectors for speaker mode and playback
 * state. The playback collector starts a 20 ms polling job that moves the progress while the state
 * is PLAYING. The state itself is set by playOrPauseAudio and by the player's start and completion
 * callbacks.
 */
package com.renvitro.ime.chat.preview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentPreviewAudioBinding
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.runOnUIThread
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.common.utils.TimeUtils
import com.renvitro.ime.common.view.audio.AudioWaveformGenerator
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.res.chat.AudioPlayerView.State
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PreviewAudioFragment : BaseViewInitFragment<FragmentPreviewAudioBinding>() {

    private val args: PreviewAudioFragmentArgs by navArgs()
    private val previewViewManager = PreviewViewManager()

    private val userPreference: UserMutablePreference
        get() = DataSourceManager.userComponent.userMutablePreference

    /**
     * Both values are read lazily from the navigation arguments. duration is multiplied by 1000
     * for the time label and by 20 for the number of waveform points.
     */
    private val filePath: String by lazy { args.filePath}
    private val duration: Int by lazy { args.duration }

    /**
     * Moves to PLAYING on the start callback or on resume, to PAUSE on pause, and back to
     * READY_TO_PLAY on the completion callback.
     */
    private val _audioState = MutableStateFlow(State.READY_TO_PLAY)

    /**
     * Seeded from the stored preference, and the speaker collector writes every change back.
     */
    private val _useHeadPhone = MutableStateFlow(userPreference.audioUseHeadPhone)

    private val audioState: StateFlow<State> = _audioState.asStateFlow()

    private val useHeadPhone: StateFlow<Boolean> = _useHeadPhone.asStateFlow()

    private val audioPlayManager: AVPlayerManager by lazy { AVPlayerManager(requireContext()) }
    private var audioPositionUpdateJob: Job? = null
    private var headPhoneCollectorJob: Job? = null
    private var audioStateCollectorJob: Job? = null

    // 默认波形，每项为 0.2f
    private val waveFormsFlow: MutableSharedFlow<List<Float>> by lazy {
        MutableStateFlow((0 until  duration * 20).map { 0.2f })
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    private fun FragmentPreviewAudioBinding.initView() {
        ivClosePreview.singleClick {
            goBack()
        }

        ivReplay.isSelected = args.fromOthers
        ivSpeaker.isSelected = args.fromOthers

        updateTime(0)

        ivReplay.singleClick {
            // Starts or resumes playback, then seeks to 0.
            playOrPauseAudio(true, 0)
        }

        ivSpeaker.singleClick {
            toggleHeadPhone()
        }

        ivPlay.singleClick {
            // Plays from PAUSE or READY_TO_PLAY and pauses only from PLAYING.
            playOrPauseAudio(_audioState.value != State.PLAYING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            initView()
            // 尝试生成波形
            lifecycleScope.launch {
                waveFormsFlow.emit(getAudioWaveforms())
            }
            // Because the flow replays its value, this collector first receives the default
            // waveform and later the generated one if it differs.
            lifecycleScope.launch {
                // 监听波形数据改变
                waveFormsFlow.collect {
                    // Collectors are restarted with each new list so the progress is scaled to
                    // that list's size.
                    initCollector(this@with, it)
                    audioProgress.waveforms = it
                    audioProgress.position = 0.0
                }
            }

            lifecycleScope.launch {
                initPreviewCountDown()
            }


        }
    }

    /**
     * Shows the elapsed time followed by a grey "/total".
     */
    private fun FragmentPreviewAudioBinding.updateTime(curPosition: Long) {
        tvDuration.text = buildSpannedString {
            append(TimeUtils.formatDuration(curPosition))
            color(Color.parseColor("#999999")) {
                append("/" + TimeUtils.formatDuration(duration * 1000L))
            }
        }
    }

    private suspend fun initCollector(
        binding: FragmentPreviewAudioBinding,
        waveforms: List<Float>
    ) {
        // Cancels the previous collector so that only one collector per flow is active after a
        // waveform change.
        headPhoneCollectorJob?.cancel()
        headPhoneCollectorJob = lifecycleScope.launch {
            // The current value arrives first, so the icon, preference and phone mode are applied
            // as soon as the collector starts.
            useHeadPhone.collect {
                if (it) binding.ivSpeaker.setImageResource(R.drawable.ic_audio_earphone)
                else binding.ivSpeaker.setImageResource(R.drawable.ic_audio_external)
                userPreference.audioUseHeadPhone = it
                audioPlayManager.setPhoneMode(it)
            }
        }
        audioStateCollectorJob?.cancel()
        audioStateCollectorJob = lifecycleScope.launch {
            audioState.collect {
                Timber.d("audioState $it")
                if (it == State.PLAYING) {
                    // Every PLAYING emission restarts the polling job through its
                    // cancel-and-relaunch.
                    startPositionUpdateJob(audioPlayManager, waveforms)
                } else {
                    binding.ivPlay.setImageResource(R.drawable.ic_audio_play)
                }
            }
        }
    }

    private fun startPositionUpdateJob(
        manager: AVPlayerManager,
        waveforms: List<Float>
    ) {
        binding.ivPlay.setImageResource(R.drawable.ic_audio_pause)
        audioPositionUpdateJob?.cancel()
        audioPositionUpdateJob = lifecycleScope.launch {
            // Maps the player position onto waveform indices 0..lastIndex. For example, with 100
            // points, size is 99, so 2500 of 5000 ms gives 49.5.
            val size = waveforms.lastIndex.toDouble()
            // The loop ends once the state leaves PLAYING.
            while (audioState.value == State.PLAYING) {
                val position =
                    if (manager.duration <= 0) 0.0 else manager.currentPosition.toDouble() / manager.duration * size
                runOnUIThread {
                    with(binding) {
                        updateTime(manager.currentPosition)
                        audioProgress.position = position
                    }
                }
                delay(20)
            }

            // On completion, the label and bar are set to the full length. After a pause, the last
            // polled position stays.
            if (audioState.value == State.READY_TO_PLAY) {
                runOnUIThread {
                    with(binding) {
                        updateTime(duration * 1000L)
                        audioProgress.position = size
                    }
                }
            }
        }
    }

    /**
     * 切换听筒外放
     */
    private fun toggleHeadPhone() {
        // tryEmit on a MutableStateFlow does not fail, and the speaker collector applies the new
        // mode.
        _useHeadPhone.tryEmit(!_useHeadPhone.value)
    }

    private suspend fun initPreviewCountDown() {
        // A countdown runs only for a positive value. When it expires, a toast is shown and the
        // page is left.
        if (args.countDown > 0) {
            previewViewManager.setPreviewCountDown(binding.tvPreviewCountDown)
            previewViewManager.timeCountDown(args.countDown) {
                toast(requireContext(), R.string.decrypt_description_snapchatburned)
                goBack()
            }
        }
    }

    private fun goBack() {
        // If there is nothing to navigate up to, the hosting activity is closed instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * 播放/暂停声音
     * @param play {true}开始播放/{false}暂停播放
     * @param position 播放进度 小于0时，不改变进度
     */
    private fun playOrPauseAudio(play: Boolean, position: Long = -1) {
        if (play) {
            // From idle, playback is started with the file and the current speaker mode, and the
            // callbacks drive the state. Otherwise the player resumes and the state is set
            // directly.
            if (audioPlayManager.isStateIDLE()) {
                audioPlayManager.play(
                    filePath,
                    useHeadPhone.value,
                    { _audioState.tryEmit(State.PLAYING) },
                    { _audioState.tryEmit(State.READY_TO_PLAY) },
                )
            } else {
                audioPlayManager.resume()
                _audioState.tryEmit(State.PLAYING)
            }

            // The seek runs after start or resume, and a negative position keeps the current
            // progress.
            if (position >= 0) audioPlayManager.seekTo(position)
        } else {
            // Pauses only a playing player, so the state is left unchanged otherwise.
            if (audioPlayManager.isPlaying) {
                audioPlayManager.pause()
                _audioState.tryEmit(State.PAUSE)
            }
        }
    }


    /**
     * 获取波形数据
     */
    private suspend fun getAudioWaveforms(): List<Float> {
        // Falls back to the flat default waveform if the generator returns no points.
        return AudioWaveformGenerator(filePath, duration * 20).getWaveform()
            .ifEmpty { (0 until  duration * 20).map { 0.2f } }
    }

    override fun onDestroy() {
        // Stops polling before the player is released.
        audioPositionUpdateJob?.cancel()
        audioPlayManager.release()
        super.onDestroy()
    }
}
