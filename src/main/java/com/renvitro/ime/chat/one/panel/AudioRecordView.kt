/*
 * Implements a hold-to-record voice panel. A press on the record button starts a MediaRecorder
 * writing AAC to a new file, and the finger's path then drives a small state machine: idle,
 * recording, or hovering over the left or right cancel button. Every viewState change repaints the
 * panel and animates the recorder card. While recording, a Runnable posted every 100 ms samples
 * the microphone level for the waveform. Releasing while recording sends the file through
 * RecordingListener, releasing over a cancel button discards it, and reaching MAX_RECORD_TIME
 * sends it automatically.
 */
package com.renvitro.ime.chat.one.panel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.media.MediaRecorder
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.delegate.VibratorDelegate
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.extensions.withAlpha
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.res.chat.databinding.AudioRecordBinding
import com.effective.android.panel.view.panel.IPanelView
import java.util.concurrent.TimeUnit
import kotlin.math.log10

/**
 * A keyboard panel view whose trigger button is R.id.iv_voice. It consumes every touch itself and
 * reports start, stop and finished recordings to the RecordingListener.
 */
class AudioRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPanelView {

    private val binding = AudioRecordBinding.inflate(LayoutInflater.from(context), this)

    private val primaryColor = context.getColor(R.color.primary_color)
    private val grayBtnColor = Color.parseColor("#CCCCCC")
    private val redColor = Color.parseColor("#FF504E")

    private var animatorSet: AnimatorSet? = null
    private val vibrator = VibratorDelegate(context)

    /**
     * Created on first use in beginRecord, then reset for each new take and released in
     * onDetachedFromWindow.
     */
    private val mediaRecorder: MediaRecorder by lazy { MediaRecorder() }

    /**
     * Built once and reused. Posting and removing this single instance is what starts and pauses
     * the level polling.
     */
    private var voiceDecibelJob: Runnable? = null

    /**
     * Reused by isInBoundsOfChild so that move events do not allocate a Rect each time.
     */
    private var childHitRect: Rect? = null

    /**
     * The setter calls changeState before storing the new value, so the state methods still see
     * the previous state in viewState. recordingState uses this to tell a return from cancelling
     * apart from a fresh start.
     */
    var viewState: Int = INITIALIZATION
        private set(value) {
            if (field != value) {
                changeState(value)
            }
            field = value
        }

    /**
     * Notifies the listener on every assignment, even a repeated one. stopRecord only clears it
     * when it was set, so onStopRecording fires once per started take.
     */
    var mediaRecorderStart: Boolean = false
        private set(value) {
            when {
                value -> recordingListener?.onStartRecording()
                !value -> recordingListener?.onStopRecording()
            }
            field = value
        }

    /**
     * Swaps the idle record icon at once. initializationState and cancellingState read this flag
     * again whenever they redraw.
     */
    var isSnapMsgEnable: Boolean = false
        set(value) {
            if (value) {
                binding.ivRecord.setImageResource(R.drawable.ic_start_snap_voice_record)
            } else {
                binding.ivRecord.setImageResource(R.drawable.ic_start_voice_record)
            }
            field = value
        }

    /**
     * Path of the take in progress. It is replaced on each beginRecord and handed to sendRecord.
     */
    private var currentPath = ""
    private var startTime = 0L

    private var recordingListener: RecordingListener? = null

    override fun isShowing(): Boolean = isShown

    init {
        initializationState()
    }

    override fun assertView() {}

    override fun isTriggerViewCanToggle(): Boolean = true

    override fun getBindingTriggerViewId(): Int = R.id.iv_voice

    fun setRecordingListener(listener: RecordingListener) {
        recordingListener = listener
    }

    /**
     * Always returns true, so the panel keeps the whole gesture, including presses that are
     * ignored while it is disabled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return true
        }
        // While the listener disables recording, only ACTION_DOWN shows the toast, so a drag does
        // not repeat it.
        if (recordingListener?.isDisableRecording() == true) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                context.toast(R.string.call_toast_notavailableduringcalls)
            }
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Recording only begins when the press lands on the record button. A press
                // elsewhere leaves the state at INITIALIZATION, so later moves and the release do
                // nothing.
                if (isInBoundsOfChild(event.x, event.y, binding.ivRecord)) {
                    beginRecord()
                    viewState = RECORDING
                }
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    // The right button is tested first, so if both hit rects contain the point,
                    // CANCELLING_RIGHT wins.
                    viewState == INITIALIZATION -> {}
                    isInBoundsOfChild(event.x, event.y, binding.ivCancelRight) -> {
                        viewState = CANCELLING_RIGHT
                    }
                    isInBoundsOfChild(event.x, event.y, binding.ivCancelLeft) -> {
                        viewState = CANCELLING_LEFT
                    }
                    else -> {
                        // Leaving a cancel button restores RECORDING. Moving around inside
                        // RECORDING causes no state change and no redraw.
                        if (viewState == CANCELLING_LEFT || viewState == CANCELLING_RIGHT) {
                            viewState = RECORDING
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when (viewState) {
                    RECORDING -> {
                        viewState = INITIALIZATION
                        // startTime is set only when mediaRecorder.start succeeds. For example, a
                        // release 700 ms after the press gives 700 and takes the too-short branch.
                        val duration = System.currentTimeMillis() - startTime
                        // A take under one second is never sent. Touches are blocked for a further
                        // second while the recorder keeps running, and only then is it stopped.
                        if (duration < 1000) {
                            context.toast(R.string.record_too_short)
                            isEnabled = false
                            postDelayed({
                                isEnabled = true
                                stopRecord()
                            }, 1000L)
                        } else {
                            stopRecord()
                            sendRecord(currentPath, duration)
                        }
                    }
                    // A cancelled take is stopped but not sent, and its file is left at
                    // currentPath.
                    CANCELLING_LEFT, CANCELLING_RIGHT -> {
                        stopRecord()
                        viewState = INITIALIZATION
                    }
                }
            }
        }
        return true
    }

    private fun isInBoundsOfChild(x: Float, y: Float, child: View): Boolean {
        if (childHitRect == null) {
            childHitRect = Rect()
        }
        // getHitRect gives the child's bounds in this layout's coordinates, which match the
        // event's x and y.
        child.getHitRect(childHitRect)
        return childHitRect!!.contains(x.toInt(), y.toInt())
    }

    /**
     * The recorder must be reset before it is configured again, because a stopped MediaRecorder
     * cannot be restarted directly.
     */
    private fun beginRecord() {
        mediaRecorder.reset()
        currentPath =
            FileUtils.getAudioFilePath(context, "${System.currentTimeMillis()}.aac")
        prepare(currentPath)
        vibrator.vibrate(200L, 100)
        startRecord()
    }

    /**
     * MediaRecorder requires this call order: source, then format, then encoder and output
     * settings, then prepare. Recording is mono at 44.1 kHz and is capped at MAX_RECORD_TIME.
     */
    private fun prepare(filePath: String) {
        mediaRecorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(filePath)
            setAudioChannels(1)
            setAudioSamplingRate(44100)
            setAudioEncodingBitRate(44100)
            setMaxDuration(MAX_RECORD_TIME)
            // Sends the recording automatically once the maximum duration is reached
            setOnInfoListener { _: MediaRecorder?, what: Int, _: Int ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord()
                    viewState = INITIALIZATION
                    // The state is already INITIALIZATION here, so the finger's later release
                    // falls through the ACTION_UP branch without sending the take a second time.
                    if (currentPath.isNotEmpty()) {
                        sendRecord(currentPath, MAX_RECORD_TIME.toLong())
                    }
                }
            }
            prepare()
        }
    }

    /**
     * The flag guards against a second start. If start throws, the flag stays false, no timer or
     * polling begins, and a later stopRecord does nothing.
     */
    private fun startRecord() {
        if (!mediaRecorderStart) {
            try {
                mediaRecorder.start()
                mediaRecorderStart = true
                startTime = System.currentTimeMillis()
                updateVoiceDecibel()
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Polling is removed before the flag is cleared. The listener then hears onStopRecording even
     * when stop itself threw.
     */
    private fun stopRecord() {
        if (mediaRecorderStart) {
            try {
                mediaRecorder.stop()
            } catch (e: IllegalStateException) {
            }
            removeCallbacks(voiceDecibelJob)

            mediaRecorderStart = false
        }
    }

    // Polls the input level every 100 ms and feeds it to the waveform view
    private fun updateVoiceDecibel() {
        // Any pending post is removed first, so calling this again never leaves two polling chains
        // running.
        removeCallbacks(voiceDecibelJob)

        if (voiceDecibelJob == null) {
            voiceDecibelJob = Runnable {
                val decibel = getDecibel()
                val minDb = 40.0
                val maxDb = 80.0
                val clampDb = decibel.coerceIn(minDb, maxDb)

                // The level is clamped to 40..80 dB and scaled to 0..1. For example, 60 dB gives
                // (60 - 40) / 40 = 0.5 and 80 dB gives 1.0.
                val ratio = (clampDb - minDb) / minDb
                binding.voiceRecorder.addAmplitude(ratio)
                val duration =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime).toInt()
                binding.voiceRecorder.duration = duration
                // The Runnable schedules itself again, so polling continues until a
                // removeCallbacks call breaks the chain.
                postDelayed(voiceDecibelJob, 100L)
            }
        }
        postDelayed(voiceDecibelJob, 100L)
    }

    /**
     * maxAmplitude is the peak since the previous call, so each 100 ms tick reads that window's
     * peak. An amplitude of 1000 gives 20·log10(1000) = 60 dB.
     */
    private fun getDecibel(): Double {
        val db =
            runCatching { mediaRecorder.maxAmplitude.toDouble() }
        // A failed read, or an amplitude of 0 or 1, returns 0 dB, which the caller clamps up to 40
        // and so draws as ratio 0.
        return if (db.isSuccess && db.getOrNull()!! > 1) {
            20 * log10(db.getOrThrow())
        } else 0.0
    }

    /**
     * Each state method sets every visual property it depends on, so any transition leaves a
     * consistent look.
     */
    private fun changeState(state: Int) {
        when (state) {
            INITIALIZATION -> initializationState()
            RECORDING -> recordingState()
            CANCELLING_LEFT, CANCELLING_RIGHT -> {
                cancellingState(state)
            }
        }
    }

    /**
     * Also runs from init, before any binding state exists. It puts the card back at translationX
     * 0 with full width, and clears the waveform.
     */
    private fun initializationState() {
        val binding = binding
        animatorSet?.cancel()
        binding.tvTime.visibility = View.VISIBLE
        binding.recorderBkg.visibility = View.GONE
        binding.ivCancelLeft.visibility = View.GONE
        binding.ivCancelRight.visibility = View.GONE
        binding.tvAction.setText(R.string.press_to_record)
        if (isSnapMsgEnable) {
            binding.ivRecord.setImageResource(R.drawable.ic_start_snap_voice_record)
        } else {
            binding.ivRecord.setImageResource(R.drawable.ic_start_voice_record)
        }
        binding.ivCancelLeft.also {
            it.setBackgroundColor(grayBtnColor)
            it.colorFilter = null
        }
        binding.ivCancelRight.also {
            it.setBackgroundColor(grayBtnColor)
            it.colorFilter = null
        }
        binding.ivRecord.setBackgroundColor(primaryColor)
        binding.recorderBkg.setCardBackgroundColor(primaryColor)
        binding.voiceRecorder.reset()
        binding.voiceRecorder.widthRatio = 1f
        binding.voiceRecorder.textColorAlpha = 1f
        binding.voiceRecorder.requestLayout()
        binding.recorderBkg.translationX = 0f
    }

    private fun recordingState() {
        val binding = binding
        binding.tvTime.visibility = View.GONE
        binding.recorderBkg.visibility = View.VISIBLE
        binding.ivCancelLeft.visibility = View.VISIBLE
        binding.ivCancelRight.visibility = View.VISIBLE
        binding.ivCancelLeft.also {
            it.setBackgroundColor(grayBtnColor)
            it.colorFilter = null
        }
        binding.ivCancelRight.also {
            it.setBackgroundColor(grayBtnColor)
            it.colorFilter = null
        }
        binding.tvAction.setText(R.string.release_to_send)
        binding.ivRecord.setImageResource(R.drawable.ic_voice_record)
        binding.ivRecord.setBackgroundColor(primaryColor)

        // viewState still holds the old value here. Coming back from a cancel button animates the
        // card home over the full ANIMATOR_DURATION.
        if (viewState == CANCELLING_RIGHT || viewState == CANCELLING_LEFT) {
            startAnimator(binding, ANIMATOR_DURATION, 0f, primaryColor, 1f)
        } else {
            // If a fresh RECORDING arrives while a cancel animation is still running, the card
            // reverses over the time already played, so it returns as fast as it left. Before API
            // 26 the set exposes no play time, so half the duration is used.
            if (animatorSet?.isRunning == true) {
                val playTime =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) animatorSet?.currentPlayTime
                        ?: ANIMATOR_DURATION else ANIMATOR_DURATION / 2L
                startAnimator(binding, playTime, 0f, primaryColor, 1f)
            }
        }
    }

    /**
     * Highlights the hovered cancel button in red, greys the other one, and slides the card
     * towards the hovered button.
     */
    private fun cancellingState(state: Int) {
        val binding = binding
        binding.tvAction.setText(R.string.release_to_cancel)
        if (isSnapMsgEnable) {
            binding.ivRecord.setImageResource(R.drawable.ic_start_snap_voice_record)
        } else {
            binding.ivRecord.setImageResource(R.drawable.ic_start_voice_record)
        }
        binding.ivRecord.setBackgroundColor(grayBtnColor)
        val distance: Int =
            if (state == CANCELLING_RIGHT) {
                binding.ivCancelRight.setBackgroundColor(redColor.withAlpha(0.2f))
                binding.ivCancelRight.colorFilter =
                    PorterDuffColorFilter(redColor, PorterDuff.Mode.SRC_IN)
                binding.ivCancelLeft.setBackgroundColor(grayBtnColor)
                binding.ivCancelLeft.colorFilter = null
                // The sums of left and right are twice the horizontal centres. For example, cancel
                // at 600..700 and record at 300..400 gives 1300 - 700 = 600, halved below to a 300
                // px shift from centre to centre.
                binding.ivCancelRight.left + binding.ivCancelRight.right - binding.ivRecord.left - binding.ivRecord.right
            } else {
                binding.ivCancelLeft.setBackgroundColor(redColor.withAlpha(0.2f))
                binding.ivCancelLeft.colorFilter = PorterDuffColorFilter(redColor, PorterDuff.Mode.SRC_IN)
                binding.ivCancelRight.setBackgroundColor(grayBtnColor)
                binding.ivCancelRight.colorFilter = null
                binding.ivCancelLeft.left + binding.ivCancelLeft.right - binding.ivRecord.left - binding.ivRecord.right
            }
        val translationX = distance / 2f

        // When interrupting a running animation, its elapsed time is reused as the new duration,
        // in the same way as in recordingState.
        if (animatorSet?.isRunning == true) {
            val playTime =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) animatorSet?.currentPlayTime
                    ?: ANIMATOR_DURATION else ANIMATOR_DURATION / 2L
            startAnimator(binding, playTime, translationX, redColor, 0f)
        } else {
            startAnimator(binding, ANIMATOR_DURATION, translationX, redColor, 0f)
        }
    }

    /**
     * Each animator starts from the card's current translation, colour and width ratio, so an
     * interrupted animation carries on smoothly from where it stopped.
     */
    private fun startAnimator(
        binding: AudioRecordBinding,
        playTime: Long,
        translationX: Float,
        bkgColor: Int,
        widthRatio: Float
    ) {
        // translationX is set directly on recorderBkg, so the card moves without a new layout
        // pass.
        val animationX = ValueAnimator.ofFloat(binding.recorderBkg.translationX, translationX)
            .also {
                it.duration = playTime
                it.addUpdateListener { valueAnimator: ValueAnimator ->
                    binding.recorderBkg.translationX = valueAnimator.animatedValue as Float
                }
            }
        val animationBkg = ValueAnimator.ofArgb(
            binding.recorderBkg.cardBackgroundColor.defaultColor,
            bkgColor
        ).also {
            it.duration = playTime
            it.addUpdateListener { valueAnimator: ValueAnimator ->
                binding.recorderBkg.setCardBackgroundColor(valueAnimator.animatedValue as Int)
            }
        }

        val animatorAction = ValueAnimator.ofFloat(binding.voiceRecorder.widthRatio, widthRatio)
            .also {
                it.duration = playTime
                it.addUpdateListener { valueAnimator: ValueAnimator ->
                    val ratio = valueAnimator.animatedValue as Float
                    binding.voiceRecorder.widthRatio = ratio
                    binding.voiceRecorder.textColorAlpha = ratio
                    binding.voiceRecorder.requestLayout()
                }
            }

        // The previous set is cancelled before it is replaced, so only one set ever writes to the
        // card.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(animationX, animationBkg, animatorAction)
            // Level polling pauses while the card animates and restarts at the end. Android also
            // calls onAnimationEnd after a cancel, so cancelling restarts it too.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    removeCallbacks(voiceDecibelJob)
                }

                override fun onAnimationEnd(animation: Animator) {
                    updateVoiceDecibel()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * The duration passed in is the measured time for a released take, or MAX_RECORD_TIME when the
     * limit stopped it.
     */
    private fun sendRecord(filePath: String, audioDurationInMilli: Long) {
        recordingListener?.onSendRecordMsg(
            EncryptTask(FileSource(filePath, audioDurationInMilli), FileType.VOICE, 0L)
        )
    }

    /**
     * The animation and recording are stopped before release, because the recorder cannot be used
     * afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.cancel()
        stopRecord()
        mediaRecorder.release()
    }

    companion object {
        private const val INITIALIZATION = 0
        const val RECORDING = 1
        private const val CANCELLING_LEFT = 2
        private const val CANCELLING_RIGHT = 3

        private const val ANIMATOR_DURATION = 500L

        /**
         * The maximum length of a take, in milliseconds, given to setMaxDuration and reported as
         * the duration of an auto-sent take.
         */
        private const val MAX_RECORD_TIME = 60000
    }
}
