/*
 * Makes a same-sized ARGB copy of a bitmap with four separately rounded corners by clipping the
 * canvas to a rounded-rectangle path and then drawing the source.
 */
package com.renvitro.ime.common.utils.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

object ImageUtils {

    /**
     * A copy of [bitmap] with each corner rounded by its own radius, in pixels; outside the
     * corners it is transparent.
     */
    fun toRoundCorners(
        bitmap: Bitmap,
        leftTopRadius: Int,
        rightTopRadius: Int,
        leftBottomRadius: Int,
        rightBottomRadius: Int
    ): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // Path.addRoundRect takes an x and a y radius per corner, clockwise from the top-left, so
        // the bottom-right pair comes before the bottom-left one even though the parameters list
        // them the other way round.
        val radii = floatArrayOf(
            leftTopRadius.toFloat(), leftTopRadius.toFloat(),
            rightTopRadius.toFloat(), rightTopRadius.toFloat(),
            rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
            leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
        )
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radii, Path.Direction.CW)
        }
        Canvas(output).apply {
            clipPath(path)
            drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        }
        return output
    }
}
