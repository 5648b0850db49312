/*
 * Glide bitmap transformation that shrinks the source by the sampling factor, blurs the small copy
 * with FastBlur and, unless the colour is transparent, paints that colour over the blur. The
 * Builder raises radius and sampling to at least 1 before building. equals, hashCode and the disk
 * cache key all come from the same three fields, so Glide treats instances with equal settings as
 * one transformation.
 */
package com.renvitro.ime.common.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.FastBlur
import java.security.MessageDigest
import kotlin.math.max

/**
 * Glide transformation that blurs the image (scaled down by [sampling] first) and then lays
 * [color] over it.
 */
class BlurTransformation private constructor(
    private val radius: Int,
    private val sampling: Int,
    @ColorInt private val color: Int
) : BitmapTransformation() {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var radius = 25f
        private var sampling = 4
        private var color = Color.TRANSPARENT

        fun setRadius(radius: Float) = apply { this.radius = radius }

        fun setSampling(sampling: Int) = apply { this.sampling = sampling }

        fun setColor(@ColorInt color: Int) = apply { this.color = color }

        /**
         * Radius is truncated, so 0.9 becomes 0 and is then raised to 1. A sampling of 0 is raised
         * to 1, which keeps transform from dividing by zero.
         */
        fun build() = BlurTransformation(max(1, radius.toInt()), max(1, sampling), color)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Example: a 1000 x 600 source with sampling 4 gives a 250 x 150 bitmap; max keeps a very
        // small source at least 1 x 1.
        val width = max(1, toTransform.width / sampling)
        val height = max(1, toTransform.height / sampling)
        val scaled = pool.get(width, height, Bitmap.Config.ARGB_8888)
        Canvas(scaled).apply {
            // Scaling the canvas by 1/sampling makes the full-size source fit the small bitmap
            // when drawn at the origin, and the filter flag smooths the downscale.
            scale(1f / sampling, 1f / sampling)
            drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        // The true argument lets FastBlur work on the pooled bitmap itself rather than on a copy.
        val blurred = FastBlur.blur(scaled, radius, true)
        if (color != Color.TRANSPARENT) Canvas(blurred).drawColor(color)
        return blurred
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling$color".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling && other.color == color

    override fun hashCode() = ID.hashCode() + radius * 1000 + sampling * 10 + color

    private companion object {
        const val ID = "com.renvitro.ime.common.utils.image.BlurTransformation"
    }
}
