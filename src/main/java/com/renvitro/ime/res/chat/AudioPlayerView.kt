/*
 * Draws a compact audio message bar: a filled circle holding a play or pause icon, a row of
 * rounded bars whose count grows with the duration, and the duration followed by a suffix. Styled
 * attributes set the sizes and colors once in init. onMeasure adds up the padding, icon and text
 * widths, and unless the width is exact, calculateRealWidth adds the bar row. onDraw moves the
 * canvas origin left to right through the icon, the bars and the text using those measured values.
 * Callers push state and progress through resume, and a release on the icon reports the requested
 * action through playAudioCallback.
 */
package com.renvitro.ime.res.chat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Milliseconds, since it is compared with differences of System.currentTimeMillis.
         */
        private const val CALLBACK_PERIOD = 300
        /**
         * This lives in the companion, so the throttle is shared by every AudioPlayerView
         * instance: an accepted tap on one view blocks taps on all others for the period.
         */
        private var lastCallbackTime = 0L
    }

    /**
     * READY_TO_PLAY and PAUSE both show the play icon, but only PLAYING and PAUSE color the bars
     * by progress and draw the indicator.
     */
    enum class State {
        READY_TO_PLAY,
        PLAYING,
        PAUSE
    }

    private val durationSuffix = "''"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconBound = Rect()
    private val textBound = Rect()
    private val progressItemRect = RectF()

    private var duration: Int = 0
    private val textSize: Float
    private val playAudio: Drawable?
    private val pauseAudio: Drawable?
    private val progressIndicator: Drawable?
    private val color: Int
    private val textColor: Int
    private val colorAccent: Int
    private val inactiveProgressItemColor: Int
    private val progressBarPadding: Float
    private val progressItemWidth: Float
    private val progressItemHeight: Float
    private val progressItemMargin: Float
    private val maxProgressItemCount: Int
    /**
     * Width of everything except the bar row: horizontal padding, twice progressBarPadding, the
     * duration text and, when both icons exist, the square icon.
     */
    private var excludeProgressBarWidth = 0
    private var durationTextWidth = 0
    private var iconSize = 0f
    /**
     * Fractional number of bars already played, from 0 up to totalProgressItemCount, set by
     * resume.
     */
    private var activeProgressItemCount = 0f
    /**
     * Refreshed only by calculateRealWidth, so it stays 0 until a non-exact width is measured or
     * resume changes the duration.
     */
    private var totalProgressItemCount = 0
    private var state = State.READY_TO_PLAY

    /**
     * Receives true when the view was not PLAYING, meaning start playing, and false when it was
     * PLAYING. The view never changes its own state here; the caller reports back through resume.
     */
    var playAudioCallback: ((isPlaying: Boolean) -> Unit)? = null

    private fun invokeCallback() {
        val now = System.currentTimeMillis()
        // Example: a release 200 ms after the last accepted one is dropped, while one 301 ms after
        // goes through.
        if (now - lastCallbackTime > CALLBACK_PERIOD) {
            playAudioCallback?.invoke(state != State.PLAYING)
            lastCallbackTime = System.currentTimeMillis()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Claiming the down inside the icon makes the view receive the matching up.
                // iconBound stays empty unless both drawables exist, so touches then fall through
                // to View.
                if (iconBound.contains(event.x.toInt(), event.y.toInt())) {
                    true
                } else super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP -> {
                if (iconBound.contains(event.x.toInt(), event.y.toInt())) {
                    invokeCallback()
                    true
                } else super.onTouchEvent(event)
            }

            else -> super.onTouchEvent(event)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // progressBarPadding is truncated to Int before doubling, so 6.7 gives 12.
        excludeProgressBarWidth = paddingStart + paddingEnd + progressBarPadding.toInt() * 2
        durationTextWidth = getDurationTextWidth()
        excludeProgressBarWidth += durationTextWidth

        // For AT_MOST and UNSPECIFIED the height comes from the content alone: the larger of the
        // play icon's intrinsic height and one bar's height, plus vertical padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            val calculateHeight =
                max(playAudio?.intrinsicHeight ?: 0, progressItemHeight.toInt())
            heightSize = paddingTop + calculateHeight + paddingBottom
        }

        // The icon is a square as tall as the content area, while its touch bound covers the full
        // view height.
        if (playAudio != null && pauseAudio != null) {
            val contentHeight = heightSize - paddingTop - paddingBottom
            excludeProgressBarWidth += contentHeight
            iconSize = contentHeight.toFloat()
            iconBound.set(paddingStart, 0, paddingStart + contentHeight, heightSize)
        }

        // Example: padding 8 and 8, bar padding 6, text width 20 and content height 32 give 80
        // excluded. Duration 5 with bars 3 wide and margins of 2 adds 25, so the width is 105.
        val width = if (widthMode != MeasureSpec.EXACTLY) {
            calculateRealWidth()
        } else widthSize


        setMeasuredDimension(width, heightSize)
    }

    private fun calculateRealWidth(): Int {
        totalProgressItemCount = calculateTotalProgressItem()

        val progressBarWidth = (progressItemWidth + progressItemMargin) * totalProgressItemCount
        // Swaps the previous text width for the current one, so calling this again from resume
        // does not count the text twice.
        excludeProgressBarWidth -= durationTextWidth
        durationTextWidth = getDurationTextWidth()
        excludeProgressBarWidth += durationTextWidth
        return (progressBarWidth + excludeProgressBarWidth).toInt()
    }

    private fun getDurationTextWidth(): Int {
        if (textSize == 0f) return 0
        val durationStr = duration.toString() + durationSuffix
        paint.getTextBounds(durationStr, 0, durationStr.length, textBound)
        return textBound.width()
    }

    // Longer durations add progress items at a slower rate, capped by maxProgressItemCount
    private fun calculateTotalProgressItem(): Int {
        // Examples: 1 gives 2, 7 gives 7, 20 gives 15, 30 gives 20, 60 gives 25 and 90 gives 30,
        // using integer division.
        val calculatedTotalProgressItemCount = when (duration) {
            in 0..2 -> 2
            in 3..10 -> duration
            in 11..30 -> 10 + (duration - 10) / 2
            in 31..60 -> 20 + (duration - 30) / 6
            else -> 20 + (duration - 30) / 6
        }
        // When the max attribute resolves to 0, no bars are produced at all.
        return min(
            calculatedTotalProgressItemCount,
            maxProgressItemCount
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // The origin becomes the icon's center, halfway down the view, so every later part is
        // drawn centered on this line.
        canvas.translate(paddingStart.toFloat() + iconSize / 2, measuredHeight.toFloat() / 2)
        drawIcon(canvas)

        canvas.translate(iconSize / 2 + progressBarPadding, 0f)
        drawProgressBar(canvas)

        // Each bar step includes its margin, so the row width ends with one trailing margin before
        // the text padding.
        canvas.translate(
            (progressItemWidth + progressItemMargin) * totalProgressItemCount,
            0f
        )
        canvas.translate(progressBarPadding, 0f)
        drawDurationText(canvas)

        canvas.restore()
    }

    private fun drawIcon(canvas: Canvas) {
        if (iconBound.isEmpty) return
        paint.color = color
        // Truncated to Int, so an odd icon size loses half a pixel of radius.
        val half = iconSize.toInt() / 2
        canvas.drawCircle(0f, 0f, half.toFloat(), paint)
        when (state) {
            State.READY_TO_PLAY, State.PAUSE -> {
                playAudio?.setBounds(-half, -half, half, half)
                playAudio?.setTint(colorAccent)
                playAudio?.draw(canvas)

            }

            State.PLAYING -> {
                pauseAudio?.setBounds(-half, -half, half, half)
                pauseAudio?.setTint(colorAccent)
                pauseAudio?.draw(canvas)
            }

            else -> {}
        }
    }

    private fun drawProgressBar(canvas: Canvas) {
        // Half the smaller side gives each bar fully rounded ends.
        val radius = min(progressItemWidth, progressItemHeight) / 2f
        progressItemRect.set(0f, -progressItemHeight / 2, 0f, progressItemHeight / 2)

        when (state) {
            State.READY_TO_PLAY -> {
                paint.color = textColor
                for (i in 0 until totalProgressItemCount) {
                    progressItemRect.left = (progressItemWidth + progressItemMargin) * i
                    progressItemRect.right = progressItemRect.left + progressItemWidth
                    canvas.drawRoundRect(progressItemRect, radius, radius, paint)
                }
            }

            State.PLAYING, State.PAUSE -> {
                paint.color = textColor
                for (i in 0 until totalProgressItemCount) {
                    // Once switched, the color is never reset inside the loop. With 2.5 bars
                    // played, bars 0 to 2 keep textColor and later ones turn inactive. With 0, bar
                    // 0 still gets textColor.
                    if (i > activeProgressItemCount) {
                        paint.color = inactiveProgressItemColor
                    }
                    progressItemRect.left = (progressItemWidth + progressItemMargin) * i
                    progressItemRect.right = progressItemRect.left + progressItemWidth
                    canvas.drawRoundRect(progressItemRect, radius, radius, paint)
                }
                // Indicator x is the played length truncated. For example, bars 3 wide with
                // margins of 2 and 2.5 played give 12.
                val progressIndicatorSize = ((progressItemWidth + progressItemMargin)
                        * activeProgressItemCount).toInt()

                // The indicator spans the full measured height, centered on the origin line.
                val height = measuredHeight / 2
                progressIndicator?.setBounds(
                    progressIndicatorSize,
                    -height,
                    progressIndicatorSize + (progressIndicator?.intrinsicWidth ?: 0),
                    height
                )
                progressIndicator?.draw(canvas)
            }

            else -> {}
        }
    }

    private fun drawDurationText(canvas: Canvas) {
        // textBound is filled only by getDurationTextWidth, so with a textSize of 0 it stays empty
        // and no text is drawn.
        if (textBound.isEmpty) return
        paint.color = textColor
        // Putting the baseline half the text height below the center line roughly centers the
        // glyphs vertically.
        canvas.drawText(
            duration.toString() + durationSuffix,
            0f,
            textBound.height() / 2f,
            paint
        )
    }

    /**
     * Sets the state and the played fraction, elapseTimeInMilli over realDurationInMilli. When the
     * duration changes, the bar count and width are recomputed first, and a layout is requested
     * only if the width differs from the measured one.
     */
    fun resume(
        duration: Int,
        state: State,
        elapseTimeInMilli: Long,
        realDurationInMilli: Long
    ) {
        this.state = state
        if (this.duration != duration) {
            this.duration = duration
            // This must run before activeProgressItemCount is computed, because it updates
            // totalProgressItemCount for the new duration.
            val shouldRequestLayout = calculateRealWidth() != measuredWidth
            // Example: 1500 of 6000 ms with 6 bars gives 0.25 × 6 = 1.5. A non-positive real
            // duration gives 0, and a fraction past 1 is clamped.
            activeProgressItemCount = if (realDurationInMilli > 0) {
                (elapseTimeInMilli.toFloat() / realDurationInMilli)
                    .coerceIn(0f, 1f) * totalProgressItemCount
            } else {
                0f
            }
            if (shouldRequestLayout) requestLayout()
            else invalidate()
        } else {
            activeProgressItemCount = if (realDurationInMilli > 0) {
                (elapseTimeInMilli.toFloat() / realDurationInMilli)
                    .coerceIn(0f, 1f) * totalProgressItemCount
            } else {
                0f
            }
            invalidate()
        }
    }

    init {
        // Values missing from the XML fall back to the DefaultAudioPlayer style before the literal
        // defaults here.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AudioPlayerView,
            defStyleAttr,
            R.style.DefaultAudioPlayer
        ).apply {
            try {
                duration =
                    getInt(R.styleable.AudioPlayerView_android_duration, 0)
                textSize = getDimension(
                    R.styleable.AudioPlayerView_android_textSize,
                    0f
                )
                playAudio = getDrawable(R.styleable.AudioPlayerView_play_drawable)
                pauseAudio = getDrawable(R.styleable.AudioPlayerView_pause_drawable)
                progressIndicator =
                    getDrawable(R.styleable.AudioPlayerView_progress_indicator_drawable)
                color = getColor(R.styleable.AudioPlayerView_android_color, 0)
                textColor =
                    getColor(R.styleable.AudioPlayerView_android_textColor, 0)
                colorAccent =
                    getColor(R.styleable.AudioPlayerView_android_colorAccent, 0)
                inactiveProgressItemColor = getColor(
                    R.styleable.AudioPlayerView_inactive_progress_item_color,
                    0
                )
                progressBarPadding = getDimension(
                    R.styleable.AudioPlayerView_android_progressBarPadding,
                    0f
                )
                progressItemWidth =
                    getDimension(R.styleable.AudioPlayerView_progress_item_width, 0f)
                progressItemHeight =
                    getDimension(R.styleable.AudioPlayerView_progress_item_height, 0f)
                progressItemMargin =
                    getDimension(R.styleable.AudioPlayerView_progress_item_margin, 0f)
                maxProgressItemCount =
                    getInt(R.styleable.AudioPlayerView_max_progress_item_count, 0)
                paint.apply {
                    // Inside paint.apply a bare textSize would mean the Paint's own property, so
                    // the view's field is named explicitly.
                    textSize = this@AudioPlayerView.textSize
                    style = Paint.Style.FILL
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }
    }
}
