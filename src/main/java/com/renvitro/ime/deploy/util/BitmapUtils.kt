package com.renvitro.ime.deploy.util

import android.media.Image

/**
 * Camera frame conversions for the QR analyzer.
 */
object BitmapUtils {

    /**
     * Repacks the three planes of a YUV_420_888 frame as NV21: the full Y plane, then V and U
     * interleaved at half resolution. Row and pixel strides of each plane are honoured; null when
     * the planes are not three.
     */
    fun yuv420ThreePlanesToNV21(planes: Array<Image.Plane>, width: Int, height: Int): ByteArray? {
        if (planes.size != 3) return null
        val ySize = width * height
        val out = ByteArray(ySize + ySize / 2)
        val yPlane = planes[0]
        val yBuffer = yPlane.buffer
        var pos = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                out[pos++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uPlane = planes[1]
        val vPlane = planes[2]
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                out[pos++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                out[pos++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return out
    }
}
