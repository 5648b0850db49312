/*
 * Shows a video preview on top of StandardGSYVideoPlayer, with the bottom container and bottom
 * progress bar kept hidden and the start button shown only when the video is not playing. Every UI
 * state change runs the base class first and then handleProgressBar, and a self-reposting task
 * replaces the base dismiss-control timer. Callbacks passed to setVideoAllCallBack are wrapped in
 * VideoCallBackProxy. The proxy forwards most events unchanged, applies the stored mute preference
 * at prepare time, and turns blank taps into a pause. Flags such as canPauseVideo and
 * autoHideStartButton are read when events arrive, so changing them affects later taps and state
 * changes.
 */
package com.renvitro.ime.inputmethod.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import timber.log.Timber

class TakeVideoPreviewPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
        StandardGSYVideoPlayer(context, attrs) {
    /**
     * Runs from the proxy's onClickBlank after playback has started, when a tap does not pause,
     * e.g. canPauseVideo is false or the state is already paused.
     */
    var onTouchBlank: () -> Unit = {}
    /**
     * Constant true, so handleProgressBar always hides the bottom container as well as the
     * progress bar.
     */
    private val alwaysHideBottom = true
    /**
     * When false, blank taps during playback go to onTouchBlank instead of pausing.
     */
    var canPauseVideo = true
    /**
     * Read only in VideoCallBackProxy.onPrepared; when true, the manager's mute flag is set from
     * the user preference at each prepare.
     */
    private var outSoundControl = false
    /**
     * Set to true by the proxy after a start icon click has been forwarded.
     */
    private var startPlay = false
    /**
     * When false, hideAllWidget keeps the start button visible while paused.
     */
    var autoHideStartButton = true

    /**
     * Takes effect at the next onPrepared, not on a video that is already prepared.
     */
    fun controlOutSound(show: Boolean) {
        this.outSoundControl = show
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_play_audio_video
    }

    /**
     * The ImageView check leaves a start button of any other view type untouched.
     */
    override fun updateStartImage() {
        if (mStartButton != null && mStartButton is ImageView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.visibility = View.GONE
            } else {
                mStartButton.visibility = View.VISIBLE
                (mStartButton as ImageView).setImageResource(R.drawable.ic_play_video)
            }
        }
    }

    // Durations shorter than one second (but above zero) are reported as one second
    override fun getDuration(): Long {
        val result: Long
        result = try {
            val duration = gsyVideoManager.duration
            // Example: 450 ms becomes 1000, 2300 stays 2300, and 0 or a negative value becomes 0.
            if (duration >= 1000) duration else if (duration > 0) 1000.toLong() else 0.toLong()
        } catch (e: Exception) {
            Timber.e(e)
            // Any exception from the manager makes the duration 0.
            return 0
        }
        return result
    }

    /**
     * A null callback is ignored rather than passed to super, so a callback registered earlier
     * stays in place.
     */
    override fun setVideoAllCallBack(gsyVideoAllCallBack: VideoAllCallBack?) {
        if (gsyVideoAllCallBack != null) {
            super.setVideoAllCallBack(VideoCallBackProxy(gsyVideoAllCallBack))
        }
    }

    /**
     * Runs after super so the bars stay hidden; with autoHideStartButton false, the start button
     * survives the hide while paused.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        handleProgressBar()
        if (!autoHideStartButton && mCurrentState == CURRENT_STATE_PAUSE) {
            setViewShowState(mStartButton, View.VISIBLE)
        }
    }

    /**
     * Every changeUiTo* override below follows the same order: super first, then
     * handleProgressBar, so the bars end up INVISIBLE whatever the base class showed.
     */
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

    /**
     * Also calls clickStartIcon, so reaching the playing-clear state runs the same handling as a
     * press of the start button.
     */
    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        handleProgressBar()
        clickStartIcon()
    }

    /**
     * Start button forced visible so a paused video can be resumed while the other controls are
     * cleared.
     */
    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        handleProgressBar()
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

    /**
     * INVISIBLE rather than GONE, so the views keep their layout space.
     */
    private fun handleProgressBar() {
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        if (alwaysHideBottom) {
            setViewShowState(mBottomContainer, View.INVISIBLE)
        }
    }

    /**
     * Cancelling first leaves at most one pending dismissControlTask2; mPostDismiss lets the task
     * re-post itself.
     */
    override fun startDismissControlViewTimer() {
        cancelDismissControlViewTimer()
        mPostDismiss = true
        postDelayed(dismissControlTask2, mDismissControlTime.toLong())
    }

    /**
     * Clearing mPostDismiss ends the repeat loop, and removeCallbacks drops the run already
     * queued.
     */
    override fun cancelDismissControlViewTimer() {
        mPostDismiss = false
        removeCallbacks(dismissControlTask2)
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // Double taps are ignored
    }

    /**
     * In any state other than normal, error or auto-complete, hides the widgets and the lock
     * screen, hides the nav keys when in fullscreen with those flags set, and re-posts itself
     * every mDismissControlTime ms while mPostDismiss is true. In those three states it does
     * nothing and does not re-post, which ends the loop.
     */
    private val dismissControlTask2: Runnable = object : Runnable {
        override fun run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget()
                setViewShowState(mLockScreen, View.GONE)
                if (activityContext != null && mHideKey && mIfCurrentIsFullscreen && mShowVKey) {
                    CommonUtil.hideNavKey(mContext)
                }
                if (mPostDismiss) {
                    postDelayed(this, mDismissControlTime.toLong())
                }
            }
        }
    }

    /**
     * Forwards every event to the wrapped callback except onClickBlank, which pauses the video
     * itself and forwards a stop event instead.
     */
    inner class VideoCallBackProxy(private val callBack: VideoAllCallBack) : VideoAllCallBack {
        override fun onStartPrepared(url: String?, vararg objects: Any) {
            callBack.onStartPrepared(url, *objects)
        }

        /**
         * Mute is set before forwarding, so the caller's onPrepared already sees the muted state.
         */
        override fun onPrepared(url: String?, vararg objects: Any) {
            if (outSoundControl) {
                GSYVideoManager.instance().setNeedMute(Instances.userPreference.videoMute)
            }
            callBack.onPrepared(url, *objects)
        }

        override fun onClickStartIcon(url: String?, vararg objects: Any) {
            callBack.onClickStartIcon(url, *objects)
            // Set after forwarding, so the caller's handler still sees the earlier value.
            startPlay = true
        }

        override fun onClickStartError(url: String?, vararg objects: Any) {
            callBack.onClickStartError(url, *objects)
        }

        override fun onClickStop(url: String?, vararg objects: Any) {
            callBack.onClickStop(url, *objects)
        }

        override fun onClickStopFullscreen(url: String?, vararg objects: Any) {
            callBack.onClickStopFullscreen(url, *objects)
        }

        override fun onClickResume(url: String?, vararg objects: Any) {
            callBack.onClickResume(url, *objects)
        }

        override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {
            callBack.onClickResumeFullscreen(url, *objects)
        }

        override fun onClickSeekbar(url: String?, vararg objects: Any) {
            callBack.onClickSeekbar(url, *objects)
        }

        override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any) {
            callBack.onClickSeekbarFullscreen(url, *objects)
        }

        override fun onAutoComplete(url: String?, vararg objects: Any) {
            callBack.onAutoComplete(url, *objects)
        }

        override fun onComplete(url: String?, vararg objects: Any) {
            callBack.onComplete(url, *objects)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any) {
            callBack.onEnterFullscreen(url, *objects)
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any) {
            callBack.onQuitFullscreen(url, *objects)
        }

        override fun onQuitSmallWidget(url: String?, vararg objects: Any) {
            callBack.onQuitSmallWidget(url, *objects)
        }

        override fun onEnterSmallWidget(url: String?, vararg objects: Any) {
            callBack.onEnterSmallWidget(url, *objects)
        }

        override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {
            callBack.onTouchScreenSeekVolume(url, *objects)
        }

        override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {
            callBack.onTouchScreenSeekPosition(url, *objects)
        }

        override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {
            callBack.onTouchScreenSeekLight(url, *objects)
        }

        override fun onPlayError(url: String?, vararg objects: Any) {
            callBack.onPlayError(url, *objects)
        }

        override fun onClickStartThumb(url: String?, vararg objects: Any) {
            callBack.onClickStartThumb(url, *objects)
        }

        override fun onClickBlank(url: String?, vararg objects: Any) {
            // Taps before any playback are dropped, and onTouchBlank is not called either.
            if (!mHadPlay) return
            // Example: a tap while playing with canPauseVideo true pauses; a tap while paused, or
            // with canPauseVideo false, calls onTouchBlank.
            if (canPauseVideo && mCurrentState == CURRENT_STATE_PLAYING) {
                try {
                    onVideoPause()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
                // The state is set to pause even if onVideoPause threw, so the UI still shows the
                // paused controls.
                setStateAndUi(CURRENT_STATE_PAUSE)
                // The stop notice is sent only when this player is the current media listener. It
                // goes out as onClickStopFullscreen or onClickStop, with the original url, the
                // title and this player as arguments.
                if (isCurrentMediaListener) {
                    if (mIfCurrentIsFullscreen) {
                        Debuger.printfLog("onClickStopFullscreen")
                        callBack.onClickStopFullscreen(
                            mOriginUrl, mTitle,
                            this@TakeVideoPreviewPlayer
                        )
                    } else {
                        Debuger.printfLog("onClickStop")
                        callBack.onClickStop(
                            mOriginUrl, mTitle,
                            this@TakeVideoPreviewPlayer
                        )
                    }
                }
            } else {
                onTouchBlank()
            }
        }

        /**
         * Blank taps in fullscreen are forwarded unchanged, without the pause handling above.
         */
        override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {
            callBack.onClickBlankFullscreen(url, *objects)
        }

    }
}
