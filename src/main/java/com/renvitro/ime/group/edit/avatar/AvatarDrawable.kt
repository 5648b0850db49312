/*
 * Draws a circular avatar: a filled disc with a border ring, then either text or a tinted icon
 * inside. Text that fits maxWidth at 28sp goes on one line. Otherwise it shrinks to 24sp and is
 * split into at most two lines by measuring every prefix, and anything past the second line is not
 * drawn. One Paint is reconfigured for each step, so alpha and color filter apply to everything.
 */
package com.renvitro.ime.group.edit.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getDpf
import com.renvitro.ime.common.extensions.getSp
import com.renvitro.ime.group.R
import kotlin.math.min

class AvatarDrawable(
    private val context: Context,
    private val borderColor: Int,
    private val fillColor: Int = Color.WHITE,
    private val borderWidth: Float = getDpf(2),
    private val text: String = "",
    @DrawableRes
    private val imageResId: Int = R.drawable.ic_group_avatar_default_center
) : Drawable() {
    companion object {
        /**
         * maxWidth limits single-line text at 28sp, and maxWidthMulti limits each line of the 24sp
         * two-line layout.
         */
        private val maxWidth = getDp(72)
        private val maxWidthMulti = getDp(64)
        /**
         * Uses the same 24sp size and two-line limit as draw, so true means draw will leave part
         * of the text out.
         */
        fun isOverflow(text: String): Boolean {
            val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                textAlign = Paint.Align.CENTER
            }
            paint.textSize = getSp(24)
            return paint.measureText(text) > maxWidthMulti * 2
        }
    }

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * A measured prefix: index is its length, string holds the first index characters, and width
     * is their width at the current text size.
     */
    data class TextWidthParseModel(
        val index: Int,
        val string: String,
        val width: Float = 0F,
    ) {
        override fun toString(): String {
            return "TextWidthParseModel(index=$index, string='$string', width=$width)"
        }
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // At 80dp bounds with a 2dp border, the radius is 40dp and the fill reaches 38dp. The
        // stroke is centered on 39dp, so its outer edge meets the bounds.
        val radius = min(bounds.width(), bounds.height()) / 2f
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, radius - borderWidth, paint)
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, paint)
        if (text.isNotEmpty()) {
            val text = text
            paint.color = borderColor
            paint.style = Paint.Style.FILL
            paint.textSize = getSp(28)
            val textWidth = paint.measureText(text)
            if (textWidth <= maxWidth) {
                // The baseline is placed so the font's top-to-bottom box is centered on centerY;
                // fontMetrics.top is negative.
                val textY =
                    centerY - (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2f - paint.fontMetrics.top
                canvas.drawText(text, centerX, textY, paint)
            } else {
                paint.textSize = getSp(24)
                val height = paint.fontMetrics.descent - paint.fontMetrics.ascent
                // Raised by half a line height so both lines, the second at textY + height, center
                // together on centerY.
                val textY =
                    centerY - (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2f - paint.fontMetrics.top - height / 2f
                // The empty prefix, index 0, has width 0.
                val textWidthModelList = (0..text.length)
                    .map {
                        val prefix = text.take(it)
                        TextWidthParseModel(
                            index = it,
                            string = prefix,
                            width = paint.measureText(prefix)
                        )
                    }
                // For example, if each character measured 20 and maxWidthMulti were 64, line one
                // takes 3 characters (60). The second prefix takes 6 (120 < 128), so line two
                // shows characters 4 to 6, and the rest is dropped.
                val firstLineText = textWidthModelList.findLast { it.width < maxWidthMulti } // 第1行文字
                val secondLineText =
                    textWidthModelList.findLast { it.width < maxWidthMulti * 2 } // 第2行文字(除去第1行文字)
                if (firstLineText == null) return
                canvas.drawText(firstLineText.string, centerX, textY, paint)
                if (secondLineText == null) return
                val secondString = secondLineText.string.substring(
                    firstLineText.string.length,
                    secondLineText.string.length
                )
                canvas.drawText(secondString, centerX, textY + height, paint)
            }
        } else {
            // The icon's top-left sits 16dp up and left of center, which centers a 32dp bitmap. If
            // the resource fails to load, nothing more is drawn.
            val drawable = vectorToBitmap(context, imageResId) ?: return
            canvas.drawBitmap(
                drawable,
                centerX - getDp(16),
                centerY - getDp(16),
                paint
            )
        }
    }

    /**
     * Rasterizes the vector at its intrinsic size on every call. mutate keeps the borderColor tint
     * from changing other users of the same drawable state.
     */
    private fun vectorToBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        (AppCompatResources.getDrawable(context, vectorDrawableId))?.let { drawable ->
            val tintDrawable = DrawableCompat.wrap(drawable).mutate()
            DrawableCompat.setTint(tintDrawable, borderColor)
            val bitmap = Bitmap.createBitmap(
                tintDrawable.intrinsicWidth,
                tintDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            tintDrawable.setBounds(0, 0, canvas.width, canvas.height)
            tintDrawable.draw(canvas)
            return bitmap
        }
        return null
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The corners outside the circle stay transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getIntrinsicHeight(): Int = getDp(80)
    override fun getIntrinsicWidth(): Int = getDp(80)
}
