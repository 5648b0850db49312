/*
 * A press-and-hold voice recorder panel for the keyboard. Pressing the record button starts
 * MediaRecorder writing a mono AAC file, and dragging onto either side icon arms cancel. Releasing
 * then either sends the file for encryption or discards it. Touch handling drives a four-value
 * viewState whose setter calls changeState, which restyles the widgets and runs an AnimatorSet
 * that slides and recolors the recorder card. A coroutine polls the recorder amplitude every 100
 * ms to draw the waveform. It is cancelled when an animation starts and restarted only when that
 * animation ends without being cancelled.
 */
package com.renvitro.ime.inputmethod.view.audio

import android.annotation.SuppressLint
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
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.base.extensions.withAlpha
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import com.renvitro.ime.res.chat.databinding.AudioRecordBinding

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.log10

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.core.component.get

class AudioRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: SkbConstraintLayout(context, attrs, defStyleAttr), OnBackEventListener {

	/**
	 * Created on first access, reset before each recording in beginRecord, and released in
	 * onDetachedFromWindow.
	 */
	private val mediaRecorder by lazy { MediaRecorder() }
	private val callManager: CallManager = get()

	private val binding: AudioRecordBinding

	/**
	 * Watches the encryption task of the latest send; each new send cancels the previous watcher
	 * first.
	 */
	private var bkgTaskObserver: Job? = null
	/**
	 * Time at which MediaRecorder.start succeeded; 0 after a failed start, which keeps
	 * onTouchEvent from entering RECORDING.
	 */
	private var startTime = 0L
	private var voiceDecibelJob: Job? = null

	/**
	 * Output file of the current recording; a new timestamped path is chosen on every press.
	 */
	private var currentPath = ""

	private val grayBtnColor = Color.parseColor("#CCCCCC")
	private val redColor = Color.parseColor("#FF504E")
	private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

	companion object {
		/**
		 * INITIALIZATION is idle, RECORDING means the finger is held on the button, and the two
		 * CANCELLING values mean it sits on the left or right cancel icon.
		 */
		private const val INITIALIZATION = 0
		private const val RECORDING = 1
		private const val CANCELLING_LEFT = 2
		private const val CANCELLING_RIGHT = 3

		private const val ANIMATOR_DURATION = 500L
	}

	// changeState runs before the field is updated, so it still sees the previous state
	private var viewState = INITIALIZATION
		set(value) {
			// Restyling runs only on a real change, so repeated ACTION_MOVE events inside the same
			// zone do not restart the animation.
			if (field != value) {
				changeState(value)
			}
			field = value
		}

	private var animatorSet: AnimatorSet? = null

	init {
		layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		binding = AudioRecordBinding.inflate(LayoutInflater.from(context), this)
		binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.f5))
		// Called directly because the setter skips an unchanged value, and the field already
		// starts as INITIALIZATION.
		initializationState()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// The view is disabled for one second after a too-short recording; every touch is consumed
		// meanwhile.
		if (!this.isEnabled) {
			return true
		}
		if (callManager.currentUIState != UIState.Idle) {
			if (event.action == MotionEvent.ACTION_DOWN) {
				// The toast fires only on ACTION_DOWN, so one blocked gesture shows it once.
				EventCenter.sendToast(R.string.call_toast_notavailableduringcalls)
			}
			return true
		}
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				if (event.isInBoundsOfChild(binding.ivRecord)) {
					beginRecord()
					// A zero startTime means start threw, so the view stays idle and the following
					// MOVE and UP events are ignored.
					if (startTime != 0L) {
						viewState = RECORDING
					}
				}
				return true
			}
			MotionEvent.ACTION_MOVE -> {
				if (viewState == INITIALIZATION) {
					return true
				}
				// The right icon is tested first, so it wins if both hit rectangles contain the
				// point.
				if (event.isInBoundsOfChild(binding.ivCancelRight)) {
					viewState = CANCELLING_RIGHT
					return true
				}
				if (event.isInBoundsOfChild(binding.ivCancelLeft)) {
					viewState = CANCELLING_LEFT
					return true
				}
				// The finger left both icons, so the view returns to RECORDING and the card
				// animates back.
				if (viewState == CANCELLING_LEFT || viewState == CANCELLING_RIGHT) {
					viewState = RECORDING
				}
				return true
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				when (viewState) {
					RECORDING -> {
						viewState = INITIALIZATION
						val duration = System.currentTimeMillis() - startTime
						// Example: a 700 ms hold shows the toast and disables the view. The
						// recorder keeps running for another second, then is stopped, and the file
						// is not sent.
						if (duration < 1000L) {
							EventCenter.sendToast(R.string.record_too_short)
							this.isEnabled = false
							postDelayed({
								this.isEnabled = true
								stopRecord()
							}, 1000L)
						} else {
							stopRecord()
							sendRecord(currentPath, duration)
						}
					}
					// A release over a cancel icon stops the recorder without sending anything.
					CANCELLING_LEFT, CANCELLING_RIGHT -> {
						stopRecord()
						viewState = INITIALIZATION
					}
				}
				return true
			}
		}
		return true
	}

	/**
	 * Compares the touch point with the child's hit rectangle, which getHitRect reports in the
	 * child's parent coordinates; the Rect is reused across calls.
	 */
	private fun MotionEvent.isInBoundsOfChild(child: View): Boolean {
		if (childHitRect == null) {
			childHitRect = Rect()
		}
		child.getHitRect(childHitRect)
		return childHitRect!!.contains(x.toInt(), y.toInt())
	}

	private var childHitRect: Rect? = null

	private fun beginRecord() {
		// Returns the recorder to its idle state so it can be configured again after an earlier
		// stop.
		mediaRecorder.reset()
		currentPath = FileUtils.getAudioFilePath(context, "${System.currentTimeMillis()}.aac")
		prepare(currentPath)
		// Vibrates once for 200 ms at amplitude 100; older APIs take only a duration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			vibrator.vibrate(VibrationEffect.createOneShot(200L, 100))
		} else {
			vibrator.vibrate(200L)
		}
		startRecord()
	}

	private fun prepare(filePath: String) {
		// MediaRecorder requires the source, then the output format, then the encoder before
		// prepare.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
		mediaRecorder.setOutputFile(filePath)
		mediaRecorder.setAudioChannels(1)
		mediaRecorder.setAudioSamplingRate(44100)
		mediaRecorder.setAudioEncodingBitRate(44100)
		// Caps recordings at 60 seconds; the info listener below handles that limit.
		mediaRecorder.setMaxDuration(60000)
		mediaRecorder.setOnInfoListener { _, what, _ ->
			if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
				stopRecord()
				viewState = INITIALIZATION
				if (currentPath.isNotEmpty()) {
					// The send uses the fixed cap as its duration instead of a measured one.
					sendRecord(currentPath, 60000)
				}
			}
		}
		mediaRecorder.prepare()
	}

	private fun startRecord() = try {
		mediaRecorder.start()
		// Set only after start() succeeds. If start throws, startTime is reset to 0.
		startTime = System.currentTimeMillis()
		updateVoiceDecibel()
	} catch (e: IllegalStateException) {
		startTime = 0L
	}

	private fun stopRecord() {
		try {
			// Stops only while the lifecycle is at least CREATED; the RuntimeException that stop
			// throws, for example when no data was recorded, is swallowed.
			if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
				voiceDecibelJob?.cancel()
				mediaRecorder.stop()
			}
		} catch (e: RuntimeException) {

		}
	}

	private fun updateVoiceDecibel() {
		voiceDecibelJob?.cancel()
		voiceDecibelJob = lifecycleScope.launch {
			while (isActive) {
				// Maps 40–80 dB onto 0–1. Example: a max amplitude of 1000 gives 60 dB, so 0.5 is
				// added; silence gives 0 dB, which is clamped to 40 and adds 0.0.
				val decibel = getDecibel().coerceIn(40.0, 80.0)
				binding.voiceRecorder.addAmplitude((decibel - 40.0) / 40.0)
				// Whole seconds since start, so 2500 ms shows as 2.
				val elapsed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime).toInt()
				binding.voiceRecorder.duration = elapsed
				delay(100)
			}
		}
	}

	private fun getDecibel(): Double {
		// Any exception from reading the amplitude yields null, which is treated as silence.
		val maxAmplitude = runCatching { mediaRecorder.maxAmplitude.toDouble() }.getOrNull()
		var db = 0.0
		if (maxAmplitude != null && maxAmplitude > 1) {
			db = 20 * log10(maxAmplitude)
		}
		return db
	}

	/**
	 * Runs from the viewState setter before the field changes.
	 */
	private fun changeState(newState: Int) {
		when (newState) {
			INITIALIZATION -> initializationState()
			RECORDING -> recordingState()
			CANCELLING_LEFT, CANCELLING_RIGHT -> cancellingState(newState)
		}
	}

	private fun initializationState() {
		binding.apply {
			// Cancelling the animation first stops it from overwriting the reset translation and
			// width below.
			animatorSet?.cancel()
			tvTime.visibility = View.VISIBLE
			recorderBkg.isVisible = false
			ivCancelLeft.isVisible = false
			ivCancelRight.isVisible = false
			tvAction.setText(R.string.press_to_record)
			if (Instances.userPreference.isSnapMsgEnable) {
				ivRecord.setImageResource(R.drawable.ic_start_snap_voice_record)
			} else {
				ivRecord.setImageResource(R.drawable.ic_start_voice_record)
			}
			ivCancelLeft.setBackgroundColor(grayBtnColor)
			ivCancelLeft.colorFilter = null
			ivCancelRight.setBackgroundColor(grayBtnColor)
			ivCancelRight.colorFilter = null
			val palette = SkbPool.currentPalette
			ivRecord.setBackgroundColor(palette.primaryColor)
			recorderBkg.setCardBackgroundColor(palette.primaryColor)
			voiceRecorder.reset()
			voiceRecorder.widthRatio = 1f
			voiceRecorder.textColorAlpha = 1f
			voiceRecorder.requestLayout()
			recorderBkg.translationX = 0f
		}
	}

	private fun recordingState() {
		binding.apply {
			tvTime.visibility = View.GONE
			recorderBkg.visibility = View.VISIBLE
			ivCancelLeft.visibility = View.VISIBLE
			ivCancelRight.visibility = View.VISIBLE
			ivCancelLeft.setBackgroundColor(grayBtnColor)
			ivCancelLeft.colorFilter = null
			ivCancelRight.setBackgroundColor(grayBtnColor)
			ivCancelRight.colorFilter = null
			tvAction.setText(R.string.release_to_send)
			ivRecord.setImageResource(R.drawable.ic_voice_record)
			ivRecord.setBackgroundColor(SkbPool.currentPalette.primaryColor)
			// viewState still holds the old state here. Returning from a cancel zone animates the
			// card home over the full duration. If an earlier animation is still running, the
			// return takes as long as it had played, or half the duration before API 26.
			if (viewState == CANCELLING_LEFT || viewState == CANCELLING_RIGHT) {
				startAnimator(binding, ANIMATOR_DURATION, 0f, SkbPool.currentPalette.primaryColor, 1f)
			} else if (animatorSet?.isRunning == true) {
				var playTime = ANIMATOR_DURATION / 2
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					playTime = animatorSet?.currentPlayTime ?: ANIMATOR_DURATION
				}
				startAnimator(binding, playTime, 0f, SkbPool.currentPalette.primaryColor, 1f)
			}
		}
	}

	private fun cancellingState(newState: Int) {
		binding.apply {
			tvAction.setText(R.string.release_to_cancel)
			if (Instances.userPreference.isSnapMsgEnable) {
				ivRecord.setImageResource(R.drawable.ic_start_snap_voice_record)
			} else {
				ivRecord.setImageResource(R.drawable.ic_start_voice_record)
			}
			ivRecord.setBackgroundColor(grayBtnColor)
			// The distance between the centres of the cancel icon and the record button. Example:
			// an icon spanning 600–700 and a button spanning 300–400 give (1300 − 700) / 2 = 300
			// px.
			val transactionX = if (newState == CANCELLING_RIGHT) {
				ivCancelRight.setBackgroundColor(redColor.withAlpha(0.2f))
				ivCancelRight.colorFilter = PorterDuffColorFilter(redColor, PorterDuff.Mode.SRC_IN)
				ivCancelLeft.setBackgroundColor(grayBtnColor)
				ivCancelLeft.colorFilter = null
				(ivCancelRight.left + ivCancelRight.right - ivRecord.left - ivRecord.right) / 2f
			} else {
				ivCancelLeft.setBackgroundColor(redColor.withAlpha(0.2f))
				ivCancelLeft.colorFilter = PorterDuffColorFilter(redColor, PorterDuff.Mode.SRC_IN)
				ivCancelRight.setBackgroundColor(grayBtnColor)
				ivCancelRight.colorFilter = null
				(ivCancelLeft.left + ivCancelLeft.right - ivRecord.left - ivRecord.right) / 2f
			}
			// Switching zones mid-animation reuses the elapsed play time, so the card is not
			// slowed down.
			if (animatorSet?.isRunning == true) {
				var playTime = ANIMATOR_DURATION / 2
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					playTime = animatorSet?.currentPlayTime ?: ANIMATOR_DURATION
				}
				startAnimator(binding, playTime, transactionX, redColor, 0f)
			} else {
				startAnimator(binding, ANIMATOR_DURATION, transactionX, redColor, 0f)
			}
		}
	}

	/**
	 * Each animator starts from the current translation, color and width, so a redirect
	 * mid-animation continues from wherever the card is.
	 */
	private fun startAnimator(binding: AudioRecordBinding, playTime: Long, transitionX: Float,
							  bkgColor: Int, widthRatio: Float) {
		val translateAnimator = ValueAnimator.ofFloat(binding.recorderBkg.translationX, transitionX).apply {
			duration = playTime
			addUpdateListener {
				binding.recorderBkg.translationX = it.animatedValue as Float
			}
		}
		val bkgColorAnimator = ValueAnimator.ofArgb(binding.recorderBkg.cardBackgroundColor.defaultColor, bkgColor).apply {
			duration = playTime
			addUpdateListener {
				binding.recorderBkg.setCardBackgroundColor(it.animatedValue as Int)
			}
		}
		val ratioAmplitude = ValueAnimator.ofFloat(binding.voiceRecorder.widthRatio, widthRatio).apply {
			duration = playTime
			addUpdateListener {
				val value = it.animatedValue as Float
				binding.voiceRecorder.widthRatio = value
				binding.voiceRecorder.textColorAlpha = value
				binding.voiceRecorder.requestLayout()
			}
		}
		// Cancelling the old set triggers its listener's cancelled flag, so its end callback does
		// not restart amplitude polling.
		animatorSet?.cancel()
		animatorSet = AnimatorSet().apply {
			playTogether(translateAnimator, bkgColorAnimator,ratioAmplitude)
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
					voiceDecibelJob?.cancel()
				}

				// Kept per listener, so a cancel only affects the set it belongs to.
				private var cancelled = false

				override fun onAnimationEnd(animation: Animator) {
					if (!cancelled) {
						updateVoiceDecibel()
					}
				}

				override fun onAnimationCancel(animation: Animator) {
					cancelled = true
				}

				override fun onAnimationRepeat(animation: Animator) {
				}
			})
			start()
		}
	}

	private fun sendRecord(filePath: String, audioDurationInMilli: Long) {
		// A random tag lets the repository flow be filtered to this one task.
		val innerTag = UUID.randomUUID().toString()
		EventCenter.encrypt(EncryptTask(FileSource(filePath, audioDurationInMilli), FileType.VOICE, 0L), innerTag)
		bkgTaskObserver?.cancel()
		bkgTaskObserver = Instances.cryptoTaskRepo.getTagTaskFlow(innerTag).onEach { task ->
			if (task != null && task.state == CryptoTaskState.CRYPT_SUCCESS) {
				inputModeSwitcher.switchToPreviousInput()
			}
		}.launchIn(lifecycleScope)
	}

	override fun onBackEvent(): Boolean {
		// Back leaves the panel only when idle, and the event is always consumed, so during
		// recording it does nothing.
		if (viewState == INITIALIZATION) {
			inputModeSwitcher.switchToPreviousInput()
		}
		return true
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		animatorSet?.cancel()
		// Frees the recorder once the view leaves the window; it must not be used again
		// afterwards.
		mediaRecorder.release()
	}

}
