/*
 * Glide transformation that passes the four corner radii to Glide's
 * TransformationUtils.roundedCorners, which draws into a bitmap from the pool. Equality, hash and
 * disk cache key use the same four radii, so Glide reuses a result only for identical corners.
 */
package com.renvitro.ime.common.utils.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation that rounds each corner with its own radius, in pixels.
 */
class SeparateRoundedCorners(
    private val leftTopRadius: Int,
    private val rightTopRadius: Int,
    private val rightBottomRadius: Int,
    private val leftBottomRadius: Int
) : BitmapTransformation() {

    /**
     * Radii are passed clockwise from the top-left, the same order as the constructor.
     * ImageUtils.toRoundCorners takes left-bottom before right-bottom instead.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(
            pool, toTransform,
            leftTopRadius.toFloat(), rightTopRadius.toFloat(), rightBottomRadius.toFloat(), leftBottomRadius.toFloat()
        )

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The commas keep the radii apart in the key, so radii starting 1, 23 and radii starting
        // 12, 3 give different keys.
        messageDigest.update("$ID$leftTopRadius,$rightTopRadius,$rightBottomRadius,$leftBottomRadius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is SeparateRoundedCorners &&
        other.leftTopRadius == leftTopRadius && other.rightTopRadius == rightTopRadius &&
        other.rightBottomRadius == rightBottomRadius && other.leftBottomRadius == leftBottomRadius

    override fun hashCode() = listOf(ID, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius).hashCode()

    private companion object {
        const val ID = "com.renvitro.ime.common.utils.image.SeparateRoundedCorners"
    }
}
