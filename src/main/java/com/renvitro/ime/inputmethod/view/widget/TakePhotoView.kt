/*
 * A fixed-size round capture button with three drawing modes. Normal is the resting state, press
 * starts on touch down and record starts on a long click. Each mode draws a translucent background
 * disc and a white-to-grey radial foreground with its own radii. Entering record mode starts a
 * linear 16-second animator that sweeps a progress arc clockwise from the top. Lifting or
 * cancelling the touch while it runs reports the elapsed milliseconds to the record-finish
 * listener. Reaching the end reports 16000 and returns to normal.
 */
package com.renvitro.ime.inputmethod.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.animation.LinearInterpolator

import com.renvitro.ime.base.extensions.dp

class TakePhotoView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * 宽高
     */
    private val totalWidth = context.dp(90)
    /**
     * Width and height are fixed at dp(90), and onMeasure forces these values whatever the parent
     * asks.
     */
    private val totalHeight = context.dp(90)
    /**
     * 普通状态下中心按钮宽度
     */
    private val normalWidth = context.dp(75)
    /**
     * 圆心X
     */
    private val centerX = totalWidth / 2f
    /**
     * 圆心Y
     */
    private val centerY = totalHeight / 2f
    /**
     * 普通状态下背景半径
     */
    private val normalRadius = normalWidth / 2f
    /**
     * 按下状态下背景半径
     */
    private val pressRadius = normalWidth / 2f
    /**
     * 录音状态下背景半径
     */
    private val recordRadius = totalWidth / 2f
    /**
     * 普通状态下前景半径
     */
    private val normalRadio = context.dp(30)
    /**
     * 按下状态下前景半径
     */
    private val pressRadio = context.dp(25)
    /**
     * 录音状态下前景半径
     */
    private val recordRadio = context.dp(18)
    /**
     * 录音进度条宽度
     */
    private val progressWidth = context.dp(4)
    /**
     * 进度的宽高
     */
    private val progressRect = RectF(0f, 0f, totalWidth.toFloat(), totalHeight.toFloat()).apply {
        // The inset of dp(2) equals half the dp(4) progress stroke, so the round-capped arc stays
        // inside the view bounds.
        inset(context.dp(2).toFloat(), context.dp(2).toFloat())
    }
    /**
     * 背景色
     */
    private val bgColor = Color.parseColor("#996c6b6c")
    /**
     * 进度色
     */
    private val progressColor = Color.parseColor("#2f66db")
    /**
     * 前景中心色
     */
    private val foreCenterColor = Color.parseColor("#ffffff")
    /**
     * 前景边缘色
     */
    private val foreEdgeColor = Color.parseColor("#d1d1d1")
    /**
     * 普通状态下前景渐变
     */
    private val foreNormalGradient = RadialGradient(centerX, centerY, normalRadio.toFloat(), foreCenterColor,
        foreEdgeColor, Shader.TileMode.CLAMP)
    /**
     * 按下状态下前景渐变
     */
    private val forePressGradient = RadialGradient(centerX, centerY, pressRadio.toFloat(), foreCenterColor,
        foreEdgeColor, Shader.TileMode.CLAMP)
    /**
     * 录音状态下前景渐变
     */
    private val foreRecordGradient = RadialGradient(centerX, centerY, recordRadio.toFloat(), foreCenterColor,
        foreEdgeColor, Shader.TileMode.CLAMP)

    /**
     * 画笔
     */
    private val bgPaint = Paint().apply {
        // One paint serves both the plain background and the gradient foregrounds, so onDraw swaps
        // its shader before each circle.
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }
    /**
     * 进度画笔
     */
    private val progressPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = progressColor
        strokeWidth = progressWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * 当前进度
     */
    private var progressAngle = 0F
    /**
     * 当前模式
     */
    private var mode = NORMAL_MODE
    /**
     * 记录开始录音的时间
     */
    private var startRecordTime = 0L
    /**
     * 录音进度动画
     */
    private val countDownAnimator: ValueAnimator by lazy {
        // Values run from 0 to 16000 over 16000 ms, so each value tracks elapsed milliseconds. The
        // angle is value / 16000 * 360, so 4000 gives 90 degrees.
        ValueAnimator.ofFloat(0f, TOTAL_COUNT_DOWN.toFloat()).apply {
            addUpdateListener {
                val angle = it.animatedValue as Float
                progressAngle = angle / TOTAL_COUNT_DOWN * 360
                // At the exact final value the view returns to normal mode and reports the full
                // duration. The next ACTION_UP then finds the animator stopped and does not report
                // a second time.
                if (angle == TOTAL_COUNT_DOWN.toFloat()) {
                    mode = NORMAL_MODE
                    onRecordFinish.invoke(TOTAL_COUNT_DOWN)
                }
                invalidate()
            }
            duration = TOTAL_COUNT_DOWN
            interpolator = LinearInterpolator()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(makeMeasureSpec(totalWidth, EXACTLY), makeMeasureSpec(totalHeight, EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        when (mode) {
            NORMAL_MODE -> {
                // The shader is cleared before the background is drawn, because a shader on the
                // paint overrides its plain color.
                bgPaint.shader = null
                bgPaint.color = bgColor
                canvas.drawCircle(centerX, centerY, normalRadius, bgPaint)
                bgPaint.shader = foreNormalGradient
                canvas.drawCircle(centerX, centerY, normalRadio.toFloat(), bgPaint)
            }
            PRESS_MODE -> {
                bgPaint.shader = null
                bgPaint.color = bgColor
                canvas.drawCircle(centerX, centerY, pressRadius, bgPaint)
                bgPaint.shader = forePressGradient
                canvas.drawCircle(centerX, centerY, pressRadio.toFloat(), bgPaint)
            }
            RECORD_MODE -> {
                bgPaint.shader = null
                bgPaint.color = bgColor
                canvas.drawCircle(centerX, centerY, recordRadius, bgPaint)
                bgPaint.shader = foreRecordGradient
                canvas.drawCircle(centerX, centerY, recordRadio.toFloat(), bgPaint)
                // The arc starts at -90 degrees, the top, and sweeps clockwise by progressAngle.
                canvas.drawArc(progressRect, -90f, progressAngle, false, progressPaint)
            }
        }
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        // The wrapper switches to record mode and starts the progress before the caller's listener
        // runs. It returns that listener's result, or true when none is set, which consumes the
        // long click.
        super.setOnLongClickListener {
            mode = RECORD_MODE
            invalidate()
            startProgress()
            l?.onLongClick(it) ?: true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            ACTION_DOWN -> {
                mode = PRESS_MODE
                invalidate()
            }
            ACTION_UP, ACTION_CANCEL -> {
                // A report is sent only while recording is still timing, so a release after the
                // animator finished, or in press mode, sends nothing.
                if (mode == RECORD_MODE && countDownAnimator.isRunning) {
                    onRecordFinish(System.currentTimeMillis() - startRecordTime)
                }
                countDownAnimator.cancel()
                mode = NORMAL_MODE
                invalidate()
            }
        }
        // Every event goes on to View, which keeps click and long-click detection working.
        return super.onTouchEvent(event)
    }

    private fun startProgress() {
        // Cancelling first restarts the sweep from zero if a previous run was still going. The
        // start time stamped here gives the elapsed value reported on release.
        countDownAnimator.cancel()
        startRecordTime = System.currentTimeMillis()
        countDownAnimator.start()
    }

    /**
     * The default is a no-op, so releases before a listener is set are simply dropped.
     */
    private var onRecordFinish: (Long) -> Unit = {}

    fun setOnRecordFinishListener(onRecordFinish: (Long) -> Unit) {
        this.onRecordFinish = onRecordFinish
    }

    companion object {

        private const val NORMAL_MODE = 0
        private const val PRESS_MODE = 1
        private const val RECORD_MODE = 2

        /**
         * Milliseconds, used both as the animator's duration and as its maximum value.
         */
        private const val TOTAL_COUNT_DOWN = 16000L
    }
}
