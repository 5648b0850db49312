/*
 * Customizes a GSY video player for previews: it uses its own layout, keeps a mute toggle in step
 * with a stored user preference, and hides the bottom progress bar after every UI state change.
 * Callbacks set by callers are wrapped in a proxy, which reapplies the stored mute setting when
 * media is prepared and then forwards each event. The base control-dismiss timer is replaced with
 * a runnable that re-hides the controls at a fixed interval while `mPostDismiss` stays true.
 * Reported duration is clamped so that very short nonzero clips count as one second.
 */
package com.renvitro.ime.chat.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.di.DataSourceManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import timber.log.Timber

class PreviewVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {
    private lateinit var silenceIv: ImageView
    /**
     * Read by `handleProgressBar` on each UI state change. When it is false, the bottom container
     * is hidden too, so a change takes effect only at the next state change.
     */
    var showBottom = true

    /**
     * Set to true by the proxy after it forwards a start-icon click.
     */
    private var startPlay = false
    override fun getLayoutId(): Int {
        return R.layout.layout_play_video
    }

    override fun init(context: Context?) {
        super.init(context)
        silenceIv = findViewById(R.id.silenceIv)
        // The first icon comes from the stored preference, before any playback has set the
        // manager's flag.
        silenceIv.setImageResource(if (videoMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
        silenceIv.singleClick {
            // The shared manager flag is flipped first and then persisted. The icon then reads the
            // manager, so it shows the mute state playback actually uses.
            GSYVideoManager.instance().isNeedMute = !GSYVideoManager.instance().isNeedMute
            videoMute = GSYVideoManager.instance().isNeedMute
            silenceIv.setImageResource(if (GSYVideoManager.instance().isNeedMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
        }
    }


    /**
     * Only an `ImageView` start button gets an icon. The playing state shows the pause icon, and
     * every other state shows the play icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                (mStartButton as ImageView).setImageResource(R.drawable.ic_pause_video_round)
            } else {
                (mStartButton as ImageView).setImageResource(R.drawable.ic_play_video_round)
            }
        }
    }

    /**
     * A null callback skips `super`, so whatever callback the base already holds stays in place. A
     * non-null one is stored wrapped in the proxy.
     */
    override fun setVideoAllCallBack(videoAllCallBack: VideoAllCallBack?) {
        videoAllCallBack?.let {
            super.setVideoAllCallBack(VideoCallBackProxy(it))
        }
    }


    /**
     * Any exception from the manager is logged and reported as 0.
     */
    override fun getDuration(): Long {
        val duration = try {
            gsyVideoManager.duration
        } catch (e: Exception) {
            Timber.e(e)
            return 0
        }
        // A duration of 1500 ms stays 1500, 400 ms becomes 1000, and 0 or a negative value becomes
        // 0.
        return if (duration >= 1000) duration else if (duration > 0) 1000 else 0
    }

    override fun hideAllWidget() {
         // `handleProgressBar` runs after `super` in every override, so the base's own visibility
         // changes are overridden.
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
        // Unlike the other clear states, this one also calls the base `clickStartIcon` after
        // hiding the bar.
        clickStartIcon()
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        handleProgressBar()
        // The start button stays visible while the paused controls are cleared, so playback can
        // still be resumed.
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
     * `INVISIBLE` rather than `GONE` keeps the views' layout space.
     */
    private fun handleProgressBar() {
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        if (!showBottom) setViewShowState(mBottomContainer, View.INVISIBLE)
    }

    /**
     * Left empty, so a double-tap-up gesture has no effect in this player.
     */
    override fun touchDoubleUp(e: MotionEvent?) {

    }

    override fun startDismissControlViewTimer() {
        // Cancelling first keeps at most one pending dismiss runnable. The new one fires after
        // `mDismissControlTime` ms.
        cancelDismissControlViewTimer()
        mPostDismiss = true
        postDelayed(dismissControlTask2, mDismissControlTime.toLong())
    }

    override fun cancelDismissControlViewTimer() {
        // Clearing the flag also stops a task that is already running from posting itself again.
        mPostDismiss = false
        removeCallbacks(dismissControlTask2)
    }

    /**
     * Does nothing in the normal, auto-complete and error states. With `mDismissControlTime` at
     * 2500, the controls are hidden at 2.5 s, then again at 5 s and so on, for as long as
     * `mPostDismiss` is true.
     */
    private val dismissControlTask2: Runnable = object : Runnable {
        override fun run() {
            if (mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR
            ) {
                hideAllWidget()
                setViewShowState(mLockScreen, View.GONE)
                // Navigation keys are hidden only in fullscreen, with an activity context and both
                // key flags set.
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
     * Reads come from `userPreference` and writes go to `userMutablePreference`, so each access
     * reaches the stored value rather than a field.
     */
    private var videoMute: Boolean
        get() = DataSourceManager.userComponent.userPreference.videoMute
        set(mute) {
            DataSourceManager.userComponent.userMutablePreference.videoMute = mute
        }

    /**
     * Forwards every event unchanged, with two exceptions: `onPrepared` reapplies mute before
     * forwarding, and `onClickStartIcon` sets `startPlay` after forwarding.
     */
    inner class VideoCallBackProxy(private val callBack: VideoAllCallBack) : VideoAllCallBack {
        override fun onStartPrepared(url: String?, vararg objects: Any?) {
            callBack.onStartPrepared(url, *objects)
        }

        override fun onPrepared(url: String?, vararg objects: Any?) {
            silenceIv.setImageResource(if (videoMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
            // The manager instance is shared, so each prepared video resets its mute flag from the
            // stored preference.
            GSYVideoManager.instance().isNeedMute = videoMute
            callBack.onPrepared(url, *objects)
        }

        override fun onClickStartIcon(url: String?, vararg objects: Any?) {
            callBack.onClickStartIcon(url, *objects)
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

}
