/*
 * Bitmap helpers: one rounds each corner by its own radius through ImageUtils, and the other
 * encodes the bitmap to bytes, by default as PNG at quality 100.
 */
package com.renvitro.ime.common.extensions

import android.graphics.Bitmap
import com.renvitro.ime.common.utils.image.ImageUtils
import java.io.ByteArrayOutputStream

/**
 * 用来获取圆角的
 */
fun Bitmap.toRoundCorners(
    leftTopRadius: Int,
    rightTopRadius: Int,
    leftBottomRadius: Int,
    rightBottomRadius: Int
): Bitmap = ImageUtils.toRoundCorners(this, leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius)


/**
 * 将Bitmap转换成字节数组
 */
fun Bitmap.bitmapToByteArray(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): ByteArray {
    val stream = ByteArrayOutputStream()
    // PNG is lossless and ignores quality, which only matters for lossy formats such as JPEG.
    compress(format, quality, stream)
    return stream.toByteArray()
}
