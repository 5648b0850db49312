/*
 * Draws a stepped slider: a grey track, a filled part up to the selected step, white ticks at the
 * inner steps, a thumb at the selected step and a label bubble under the thumb. onMeasure fixes
 * the height and the touch area. onDraw lays out the track rectangle, and findPosition later reads
 * it to turn a touch x into a step. Touch input snaps to the nearest step and reports changes
 * through onChange. setData and setPosition change the state and redraw without calling onChange.
 */
package com.renvitro.ime.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.renvitro.ime.common.extensions.dp2px
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.setting.R
import kotlin.math.ceil

/**
 * 自定义分段进度条
 */
class StepSeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val topPadding = dp2px(context, 10)                         // 高度上空间留白
    private val progressBgColor = Color.parseColor("#E8E8E8")           // 进度条灰色部分颜色
    private val progressBgRectF = RectF()

    private val progressHeight = dp2px(context, 4)                      // 进度条高度
    private val progressDrawable =
        ContextCompat.getDrawable(context, R.drawable.shape_step_progress)// 进度条实际渲染颜色
    private val progressRect = Rect()

    private val thumbDrawable = ContextCompat.getDrawable(context, R.drawable.img_thumb_feedback) // 图标
    private val thumbWidth = dp2px(context, 23)                         // 图标的宽度
    private val thumbRect = Rect()

    /**
     * Set in init and in setData from the widest label, so the inset is the same at every step.
     * Because half of any bubble is at most half of this width, a bubble at either end step stays
     * inside the view.
     */
    private var indicatorWidth = 0                                      // 提示框的宽度，进度条两侧各留出一半
    private val indicatorPaddingHorizontal = dp2px(context, 8)          // 提示框内文字距横向方向的 padding
    private val indicatorHeight = dp2px(context, 23)                    // 提示框的高度
    private val indicatorMargin = dp2px(context, 3)                     // 提示框与图标下方的间隔
    private val indicatorPath = Path()
    private val indicatorTextRectF = RectF()
    private val indicatorBgDrawable =
        ContextCompat.getDrawable(context, R.drawable.shape_step_indicator)
    private val indicatorColor = Color.parseColor("#288DFF")

    /**
     * Always true, so the measured height and the track inset always include the bubble.
     */
    private val useIndicator = true

    /**
     * Each entry is one step, and the track is split into size minus one equal segments.
     */
    private var dataList = listOf("1", "2", "3")
    /**
     * Index into dataList. It starts at the middle entry of the default list and is drawn as the
     * selected step.
     */
    private var currentPosition = 1
    private val touchBounds = Rect()
    /**
     * Called only from onTouchEvent, and only when the step actually changes.
     */
    var onChange: (position: Int) -> Unit = {}

    /**
     * 画图标等元素
     */
    private val defaultPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * 画分段间分隔符
     */
    private val paddingPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = dp2px(context, 2).toFloat()
        this.color = Color.WHITE
    }

    /**
     * 画提示框里的文字
     */
    private val textPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
        this.color = Color.WHITE
        textSize = dp2px(context, 13).toFloat()
        textAlign = Paint.Align.CENTER
    }

    init {
        calculateIndicatorWidth()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With the dp sizes above, the height is 10 + 23 + 3 + 23 = 59dp.
        val height = topPadding + thumbWidth + if (useIndicator) {
            indicatorMargin + indicatorHeight
        } else {
            0
        }
        // The height spec from the parent is replaced with an exact height, and only the width
        // follows the parent.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        // The touch area is the whole measured view, including the inset areas at both ends.
        touchBounds.set(0, 0, measuredWidth, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val touchEvent = event!!
        // ACTION_DOWN is ignored, so a tap selects a step on release while a drag updates the step
        // on every move.
        if (touchEvent.action == MotionEvent.ACTION_UP || touchEvent.action == MotionEvent.ACTION_MOVE || touchEvent.action == MotionEvent.ACTION_CANCEL) {
            if (touchBounds.contains(
                    touchEvent.x.toInt(),
                    touchEvent.y.toInt()
                )
            ) {
                val current = findPosition(touchEvent.x)
                // A result of -1 means x lies outside the track, and touching the current step
                // again gives no callback.
                if (current != -1 && current != currentPosition) {
                    currentPosition = current
                    invalidate()
                    onChange.invoke(currentPosition)
                }
            }
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true
    }

    /**
     * 将点击的 x 转换成图片位置
     */
    private fun findPosition(x: Float): Int {
        // progressBgRectF is only filled by onDraw. Before the first draw its left and width are
        // 0, so every x returns -1.
        val left = progressBgRectF.left
        val width = progressBgRectF.width() / (dataList.size - 1)
        // Each segment is split at its midpoint. With left 20, width 200 and three steps, each
        // segment is 100: x 60 gives 0, x 80 gives 1, x 170 gives 2, and x 230 is past the end and
        // gives -1.
        for (index in 0 until dataList.size - 1) {
            val current = index * width + left
            if (x >= current && x < width / 2f + current) {
                return index
            }
            if (x >= (width / 2f + current) && x < current + width) {
                return index + 1
            }
        }
        return -1
    }


    override fun onDraw(canvas: Canvas) {
        val offset = if (useIndicator) indicatorWidth / 2 else 0
        // The track is centred on the thumb: 10dp plus (23 − 4) / 2 dp from the top.
        val top = topPadding + (thumbWidth - progressHeight) / 2

        progressBgRectF.set(
            offset.toFloat(),
            top.toFloat(),
            (measuredWidth - offset).toFloat(),
            (top + progressHeight).toFloat()
        )
        defaultPaint.color = progressBgColor
        canvas.drawRoundRect(
            progressBgRectF,
            progressHeight.toFloat(),
            progressHeight.toFloat(),
            defaultPaint
        )

        // This equals the width of the track rectangle.
        val progressWidth = measuredWidth - offset * 2
        // 位置为 0 时不绘制已完成的进度
        if (currentPosition > 0) {
            // The fill ends at the selected step. For example, width 200 with three steps and
            // position 1 ends at offset + 100.
            progressRect.set(
                offset,
                top,
                offset + (currentPosition * (progressWidth.toFloat() / (dataList.size - 1))).toInt(),
                top + progressHeight
            )
            progressDrawable?.run {
                setBounds(progressRect.left, progressRect.top, progressRect.right, progressRect.bottom)
                draw(canvas)
            }
        }

        // Ticks are drawn only at inner steps and are skipped at the selected step, where the
        // thumb is drawn.
        for (index in 1 until dataList.size - 1) {
            if (currentPosition != index) {
                canvas.drawLine(
                    offset + index * (progressWidth.toFloat() / (dataList.size - 1)),
                    top.toFloat(),
                    offset + index * (progressWidth.toFloat() / (dataList.size - 1)),
                    (top + progressHeight).toFloat(),
                    paddingPaint
                )
            }
        }

        // This uses the same formula as the fill's right edge, so the thumb sits on the end of the
        // fill.
        val thumbCenterX =
            offset + currentPosition * (progressWidth.toFloat() / (dataList.size - 1))
        val thumbCenterY = top + progressHeight / 2f

        thumbDrawable?.run {
            // The thumb is a square thumbWidth on each side, centred on the track.
            thumbRect.set((thumbCenterX - thumbWidth / 2f).toInt(), (thumbCenterY - thumbWidth / 2f).toInt(), (thumbCenterX + thumbWidth / 2f).toInt(), (thumbCenterY + thumbWidth / 2f).toInt())
            setBounds(thumbRect)
            draw(canvas)
        }

        // defaultPaint is shared. The track sets it to grey at the start of every draw, and this
        // switches it to blue for the triangle.
        defaultPaint.color = indicatorColor

        if (useIndicator) {
            val triangleCenterX = thumbCenterX
            // The triangle's tip is 3dp below the thumb. Its base is 3dp lower and 6dp wide.
            val triangleTopY = thumbCenterY + thumbWidth / 2f + indicatorMargin
            val triangleMinY = triangleTopY + dp2px(context, 3)

            indicatorPath.reset()
            indicatorPath.moveTo(triangleCenterX, triangleTopY)
            indicatorPath.lineTo(triangleCenterX - dp2px(context, 3), triangleMinY)
            indicatorPath.lineTo(triangleCenterX + dp2px(context, 3), triangleMinY)
            indicatorPath.close()
            canvas.drawPath(indicatorPath, defaultPaint)

            // The index is valid because setData clamps it and setPosition rejects values out of
            // range.
            val textValue = dataList[currentPosition]
            val textCenterX = thumbCenterX
            val indicatorTextHalfWidth = textPaint.measureText(textValue) / 2f
            // The bubble hugs the current label plus the side padding and is centred on the thumb.
            // Its top meets the triangle's base, so it is 3dp shorter than indicatorHeight.
            indicatorTextRectF.set(
                textCenterX - indicatorTextHalfWidth - indicatorPaddingHorizontal,
                triangleMinY,
                textCenterX + indicatorTextHalfWidth + indicatorPaddingHorizontal,
                triangleTopY + indicatorHeight
            )
            indicatorBgDrawable?.run {
                setBounds(
                    indicatorTextRectF.left.toInt(),
                    indicatorTextRectF.top.toInt(),
                    indicatorTextRectF.right.toInt(),
                    indicatorTextRectF.bottom.toInt()
                )
                draw(canvas)
            }
            // This centres the text vertically. The baseline is the rectangle's centre minus the
            // midpoint of the font's top and bottom, and top is negative.
            val baseLineY =
                (indicatorTextRectF.bottom + indicatorTextRectF.top - textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2
            canvas.drawText(
                textValue,
                textCenterX,
                baseLineY,
                textPaint
            )
        }
    }

    /**
     * 通过分段文本初始化数据
     */
    fun setData(list: List<String>) {
        // The inset depends on the widest label, so it is recomputed. currentPosition is kept
        // within the new list.
        dataList = list
        // For example, position 2 with a new two-entry list becomes 1, and an empty list gives 0.
        currentPosition = currentPosition.coerceIn(0, maxOf(list.size - 1, 0))
        calculateIndicatorWidth()

        invalidate()
    }

    /**
     * 设置当前展示的位置
     */
    fun setPosition(position: Int) {
        // Out-of-range values are ignored, and onChange is not called on any path.
        if (position !in 0 until dataList.size) {
            return
        }
        currentPosition = position

        invalidate()
    }

    /**
     * 计算文字宽度选取最大
     */
    private fun calculateIndicatorWidth() {
        // Labels that measure 20.3 and 12 px give 21. The result is then raised to at least
        // getDp(39), and twice the side padding is added. An empty list yields null, so the floor
        // applies.
        indicatorWidth = dataList.maxOfOrNull {
            ceil(textPaint.measureText(it)).toInt()
        }.let { width -> maxOf(width ?: 0, getDp(39)) } + indicatorPaddingHorizontal * 2
    }

}
