/*
 * Draws a guide pointer sized to the view: a translucent three-ring dot at one end, a line along
 * the view's middle, and a triangular head at the other end, oriented by the line_direction
 * attribute. Colour, line width and triangle size are read once from attributes, with
 * WhiteGuideLineView as the default style. Vertical lines are painted as a gradient that fades
 * toward the dot.
 */
package com.renvitro.ime.inputmethod.view.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.inputmethod.R

/**
 * 将点线箭头画在该View上，该View的长宽即最终画的点线箭头的长宽。
 */
class GuideLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    /**
     * Lazy so it is built at first draw, after init sets lineColor; built eagerly, it would read
     * 0. The alphas come to 66 and 33 of 255.
     */
    private val circleColors by lazy {
        intArrayOf(lineColor, ColorUtils.setAlphaComponent(lineColor, (255 * 0.26).toInt()),
            ColorUtils.setAlphaComponent(lineColor, (255 * 0.13).toInt()))
    }
    /**
     * Ring radii; the largest is the margin kept between the dot's centre and the view edge.
     */
    private val circleRadius by lazy {
        floatArrayOf(context.dp(2).toFloat(), context.dp(3.5f).toFloat(), context.dp(5.5f).toFloat())
    }
    private val path by lazy {
        Path()
    }
    private val lineRect by lazy {
        Rect()
    }
    private val topToBottomGradient by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0x00000000, 0xFFFFFFFF.toInt())
        )
    }

    private var direction: GuideStep.Direction = GuideStep.Direction.BOTTOM
    private var lineColor = 0
    private var lineWidth = 0
    private var triangleHeight = 0f
    private var triangleSideLength = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuideLineView, defStyleAttr, R.style.WhiteGuideLineView)
        lineColor = typedArray.getColor(R.styleable.GuideLineView_line_color, 0)
        paint.color = lineColor
        // lineWidth and triangleSideLength hold half-extents about the centre axis: a 4px
        // line_width gives 2, drawn from -2 to 2.
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.GuideLineView_line_width, 0) / 2
        triangleHeight = typedArray.getDimension(R.styleable.GuideLineView_triangle_height, 0f)
        triangleSideLength = typedArray.getDimension(R.styleable.GuideLineView_triangle_width, 0f) / 2f
        val direction = typedArray.getInt(R.styleable.GuideLineView_line_direction, 0)
        // The attribute is used as an index into Direction's declared order, so its values must
        // match that order; an out-of-range value throws.
        this.direction = GuideStep.Direction.values()[direction]
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val circleControlRadius = circleRadius[2]
        when(direction) {
            GuideStep.Direction.LEFT -> {
                val lineLength = measuredWidth - circleControlRadius
                // The dot centre sits one outer radius in from the right, so the line runs to the
                // left edge, where the triangle's base lies with its apex pointing right.
                canvas.translate(measuredWidth - circleControlRadius, measuredHeight / 2f)
                drawCircles(canvas)
                canvas.drawLine(0f, 0f, -lineLength, 0f, paint)
                canvas.translate(-lineLength, 0f)
                path.reset()
                path.moveTo(triangleHeight, 0f)
                path.lineTo(0f, triangleSideLength)
                path.lineTo(0f, -triangleSideLength)
                path.close()
                canvas.drawPath(path, paint)
            }
            GuideStep.Direction.TOP -> {
                val lineLength = measuredHeight - circleControlRadius
                canvas.translate(measuredWidth / 2f, 0f)
                lineRect.set(-lineWidth, 0, lineWidth, lineLength.toInt())
                // Colours and bounds are set on each draw because both vertical branches share
                // this drawable with opposite fades.
                topToBottomGradient.colors = intArrayOf(lineColor, 0)
                topToBottomGradient.bounds = lineRect
                topToBottomGradient.draw(canvas)
                canvas.translate(0f, lineLength)
                // The dot centre is one outer radius above the bottom edge; the triangle hangs
                // from the top edge with its apex pointing down.
                drawCircles(canvas)
                canvas.translate(0f, -lineLength)
                path.reset()
                path.moveTo(0f, triangleHeight)
                path.lineTo(triangleSideLength, 0f)
                path.lineTo(-triangleSideLength, 0f)
                path.close()
                canvas.drawPath(path, paint)
            }
            GuideStep.Direction.BOTTOM -> {
                val lineLength = measuredHeight - circleControlRadius
                // Mirror of TOP: the dot sits near the top and the line ends at the bottom edge,
                // where the triangle's base lies with its apex pointing up.
                canvas.translate(measuredWidth / 2f, circleControlRadius)
                drawCircles(canvas)
                lineRect.set(-lineWidth, 0, lineWidth, lineLength.toInt())
                topToBottomGradient.colors = intArrayOf(0, lineColor)
                topToBottomGradient.bounds = lineRect
                topToBottomGradient.draw(canvas)
                canvas.translate(0f, lineLength)
                path.reset()
                path.moveTo(0f, -triangleHeight)
                path.lineTo(triangleSideLength, 0f)
                path.lineTo(-triangleSideLength, 0f)
                path.close()
                canvas.drawPath(path, paint)
            }
            GuideStep.Direction.CENTER -> {

            }
        }
        canvas.restore()
    }

    /**
     * The opaque core is drawn first and the wider, fainter rings over it; paint is reset to
     * lineColor afterwards because the line and triangle reuse it.
     */
    private fun drawCircles(canvas: Canvas) {
        for (index in 0..2) {
            paint.color = circleColors[index]
            canvas.drawCircle(0f, 0f, circleRadius[index], paint)
        }
        paint.color = lineColor
    }

}
