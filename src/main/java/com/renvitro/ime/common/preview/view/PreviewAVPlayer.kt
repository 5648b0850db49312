/*
 * A StandardGSYVideoPlayer subclass for previewing audio and video, either with its bottom bar
 * bound to an AVControllerView or, with withoutController, using a layout that has none. It keeps
 * its own mute flag and pushes it to GSYVideoManager and the controller when the flag changes and
 * when a source is prepared. Controller taps come back through clickStartIcon and setMute. Each UI
 * state change hides the thin bottom progress bar. Once a start click has been seen through
 * VideoCallBackProxy, each state change also reports whether the bottom container is visible
 * through onShowHideTopBottom. The base auto-hide timer is replaced by its own task, which
 * reschedules itself while mPostDismiss is set.
 */
package com.renvitro.ime.common.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renvitro.ime.common.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class PreviewAVPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    private val withoutController: Boolean = false,
) : StandardGSYVideoPlayer(context, attrs), ControllerCallback {

    /**
     * Set by setBottomController; while it is null, mute and play icon updates are skipped.
     */
    private var avControllerView: AVControllerView? = null
    private var isMute = false
    /**
     * Set to true by VideoCallBackProxy after a start icon click and cleared by reset; it gates
     * onShowHideTopBottom in handleProgressBar.
     */
    private var startPlay = false
    /**
     * Assigned in init on every layout pass, so it refers to the view from the layout currently
     * shown.
     */
    private lateinit var ivAudioCover: View

    /**
     * Called with true when the bottom container is visible and false otherwise; the default does
     * nothing.
     */
    var onShowHideTopBottom: ((Boolean) -> Unit) = { }

    init {
        // The base constructor ran init before withoutController was set, so a player made
        // without the controller is laid out again now that the flag holds.
        if (withoutController) {
            // This drops the views built by the first pass, which used the layout with the
            // controller.
            removeAllViews()
            // The reference set during the first pass points at views that were just removed, so
            // it is cleared here.
            avControllerView = null
            // Run again now that getLayoutId sees the flag and returns the layout without the
            // controller.
            init(context)
        }
    }

    /**
     * The base init inflates the layout from getLayoutId; only the layout with the controller is
     * then bound to the controller bar.
     */
    override fun init(context: Context?) {
        super.init(context)
        if (!withoutController) {
            val view = findViewById<ViewGroup>(R.id.layout_bottom)
            setBottomController(view, findViewById(R.id.controller_view))
        }
        ivAudioCover = findViewById(R.id.iv_audio_cover)
    }

    /**
     * This points the base class's bottom container, time text fields and progress bar at the
     * controller's views, so the base progress updates land there. It registers this player as the
     * seek and touch listener, matches the icons to the current mute and play state, and takes the
     * controller's taps.
     */
    fun setBottomController(container: ViewGroup, avControllerView: AVControllerView) {
        mBottomContainer = container
        mCurrentTimeTextView = avControllerView.tvCurrent
        mTotalTimeTextView = avControllerView.tvTotal
        mProgressBar = avControllerView.progressBar
        mProgressBar.setOnSeekBarChangeListener(this)
        mProgressBar.setOnTouchListener(this)
        this.avControllerView = avControllerView
        avControllerView.setMute(isMute())
        avControllerView.setPlaying(currentState == CURRENT_STATE_PLAYING)
        avControllerView.setControllerCallback(this)
    }

    /**
     * The flag is stored before updateMuteState, which reads it.
     */
    fun setMute(mute: Boolean) {
        isMute = mute
        updateMuteState()
    }

    fun isMute() = isMute

    /**
     * After this, state changes stop reporting visibility until the next start icon click.
     */
    fun reset() {
        startPlay = false
    }

    fun setAudioCoverVisible(visible: Boolean) {
        ivAudioCover.isVisible = visible
        // The player's words are white with a shadow, made for video; audio plays on a light
        // screen, so there they take the dark label colour.
        if (visible) for (id in intArrayOf(R.id.start_label, R.id.iv_play_label, R.id.iv_mute_label)) {
            // Labels missing from the current layout are skipped by the safe call; a zero shadow
            // radius removes the shadow.
            findViewById<TextView>(id)?.apply { setTextColor(ContextCompat.getColor(context, R.color.b66)); setShadowLayer(0f, 0f, 0f, 0) }
        }
    }

    /*
     * 播放和刷新静音状态时，均要刷新静音状态
     */
    private fun updateMuteState() {
        // Mute is set on the shared GSYVideoManager instance, so it covers whatever that manager
        // plays; onPrepared calls this again so a newly prepared source picks it up.
        GSYVideoManager.instance().isNeedMute = isMute
        avControllerView?.setMute(isMute)
    }

    override fun getLayoutId(): Int {
        // While the base constructor runs, withoutController still reads false, so the first pass
        // always gets the layout with the controller.
        return if (withoutController) R.layout.layout_play_audio_video_without_controller
        else R.layout.layout_play_audio_video
    }

    /**
     * The large start button and the controller's play button are both updated from the same state
     * check, so they stay in step.
     */
    override fun updateStartImage() {
        (mStartButton as? ImageView)?.apply {
            if (currentState == CURRENT_STATE_PLAYING) {
                setImageResource(R.drawable.ic_player_pause_big)
            } else {
                setImageResource(R.drawable.ic_player_play_big)
            }
        }
        avControllerView?.setPlaying(currentState == CURRENT_STATE_PLAYING)
    }

    override fun getDuration(): Long {
        return super.getDuration().let {
            // Durations from 1 to 1000 ms are reported as 1000. For example, 400 becomes 1000,
            // while 0 and 1500 pass through unchanged.
            if (it in 1..1000) 1000 else it
        }
    }

    /**
     * Each UI state override below runs the base change first and then handleProgressBar, so the
     * progress bar rule and the visibility report follow every transition.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        handleProgressBar()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        handleProgressBar()
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        handleProgressBar()
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        handleProgressBar()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        handleProgressBar()
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        handleProgressBar()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        handleProgressBar()
    }

    override fun changeUiToError() {
        super.changeUiToError()
        handleProgressBar()
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        handleProgressBar()
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        handleProgressBar()
        // After clearing the playing UI, this also triggers the start icon action.
        clickStartIcon()
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        handleProgressBar()
        // Unlike the other clear states, pausing keeps the start button visible.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        handleProgressBar()
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        handleProgressBar()
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        handleProgressBar()
    }

    private fun handleProgressBar() {
        // The thin bottom progress bar is kept invisible in every state.
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        // Visibility is reported only after playback has been started by a click, so state changes
        // during setup are not passed on.
        if (startPlay) onShowHideTopBottom.invoke(mBottomContainer.visibility == View.VISIBLE)
    }

    override fun setVideoAllCallBack(mVideoAllCallBack: VideoAllCallBack?) {
        // A null argument is ignored, so it does not replace a callback set earlier.
        mVideoAllCallBack?.let {
            super.setVideoAllCallBack(VideoCallBackProxy(it))
        }
    }

    /**
     * Passes every event to the wrapped callback unchanged, except for two additions: mute is
     * reapplied on prepare, and startPlay is set after a start icon click.
     */
    inner class VideoCallBackProxy(private val callBack: VideoAllCallBack) : VideoAllCallBack {
        override fun onStartPrepared(url: String?, vararg objects: Any?) {
            callBack.onStartPrepared(url, *objects)
        }

        override fun onPrepared(url: String?, vararg objects: Any?) {
            // Mute is applied before the caller hears that the source is prepared.
            updateMuteState()
            callBack.onPrepared(url, *objects)
        }

        override fun onClickStartIcon(url: String?, vararg objects: Any?) {
            callBack.onClickStartIcon(url, *objects)
            // This is set after forwarding, so the caller's handler still sees startPlay as false.
            startPlay = true
        }

        override fun onClickStartError(url: String?, vararg objects: Any?) {
            callBack.onClickStartError(url, *objects)
        }

        override fun onClickStop(url: String?, vararg objects: Any?) {
            callBack.onClickStop(url, *objects)
        }

        override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
            callBack.onClickStopFullscreen(url, *objects)
        }

        override fun onClickResume(url: String?, vararg objects: Any?) {
            callBack.onClickResume(url, *objects)
        }

        override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
            callBack.onClickResumeFullscreen(url, *objects)
        }

        override fun onClickSeekbar(url: String?, vararg objects: Any?) {
            callBack.onClickSeekbar(url, *objects)
        }

        override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
            callBack.onClickSeekbarFullscreen(url, *objects)
        }

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            callBack.onAutoComplete(url, *objects)
        }

        override fun onComplete(url: String?, vararg objects: Any?) {
            callBack.onComplete(url, *objects)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            callBack.onEnterFullscreen(url, *objects)
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            callBack.onQuitFullscreen(url, *objects)
        }

        override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
            callBack.onQuitSmallWidget(url, *objects)
        }

        override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
            callBack.onEnterSmallWidget(url, *objects)
        }

        override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
            callBack.onTouchScreenSeekVolume(url, *objects)
        }

        override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
            callBack.onTouchScreenSeekPosition(url, *objects)
        }

        override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
            callBack.onTouchScreenSeekLight(url, *objects)
        }

        override fun onPlayError(url: String?, vararg objects: Any?) {
            callBack.onPlayError(url, *objects)
        }

        override fun onClickStartThumb(url: String?, vararg objects: Any?) {
            callBack.onClickStartThumb(url, *objects)
        }

        override fun onClickBlank(url: String?, vararg objects: Any?) {
            callBack.onClickBlank(url, *objects)
        }

        override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
            callBack.onClickBlankFullscreen(url, *objects)
        }
    }

    // Double taps are ignored.
    override fun touchDoubleUp(e: MotionEvent?) {

    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean =
        if (currentState == CURRENT_STATE_PAUSE) true else super.onTouch(v, event)

    override fun startDismissControlViewTimer() {
        // Any pending task is cancelled first, so only one dismiss task is queued at a time.
        this.cancelDismissControlViewTimer()
        this.mPostDismiss = true
        this.postDelayed(dismissControlTask2, mDismissControlTime.toLong())
    }

    override fun cancelDismissControlViewTimer() {
        this.mPostDismiss = false
        this.removeCallbacks(dismissControlTask2)
    }

    private val dismissControlTask2: Runnable = object : Runnable {
        override fun run() {
            // In the normal, error and auto-complete states the task does nothing and does not
            // reschedule, so hiding stops there.
            if (mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_ERROR && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
            ) {
                hideAllWidget()
                setViewShowState(mLockScreen, View.GONE)
                // The navigation keys are hidden only in fullscreen when the activity context
                // exists and both key flags are set.
                if (activityContext != null && mHideKey && mIfCurrentIsFullscreen && mShowVKey) {
                    CommonUtil.hideNavKey(mContext)
                }
                if (mPostDismiss) {
                    // While mPostDismiss stays true, the controls are hidden again every
                    // mDismissControlTime ms until cancelDismissControlViewTimer clears the flag.
                    postDelayed(this, mDismissControlTime.toLong())
                }
            }
        }
    }

    override fun onControllerPlayClick() {
        // The controller's play button acts the same as the player's own start icon.
        clickStartIcon()
    }

    override fun onControllerMuteClick() {
        setMute(!isMute())
    }

    /**
     * This reads the manager's playing state, not this view's currentState.
     */
    fun isPlaying() = gsyVideoManager.isPlaying

}
