/*
 * Renders a Drawable to a Bitmap and, through that, writes it to a compressed file.
 */
package com.renvitro.ime.common.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun Drawable.drawableToFile(
    parent: File,
    fileName: String,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100,
): File {
    return drawableToBitmap().bitmapToByteArray(format, quality).byteArrayToFile(parent, fileName)
}

/**
 * Drawable转Bitmap
 */
fun Drawable.drawableToBitmap(): Bitmap {
    // BitmapDrawable returns its existing bitmap; others are drawn at intrinsic size, and a size
    // of -1 makes createBitmap throw.
    return if (this is BitmapDrawable) {
        bitmap
    } else {
        // 按 drawable 的长宽建立对应 bitmap
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // 建立对应 bitmap 的画布
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw so the drawable fills the bitmap; they stay changed
        // afterwards.
        setBounds(0, 0, canvas.width, canvas.height)
        // 把 drawable 内容画到画布中
        draw(canvas)
        bitmap
    }
}
