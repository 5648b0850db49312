/*
 * Adapts CameraX frames for the base multi-format analyzer. It converts the YUV planes to NV21,
 * rotates the buffer by the frame's rotation, then decodes it, returning null if any step fails.
 */
package com.renvitro.ime.deploy.util

import android.annotation.SuppressLint
import android.media.Image
import androidx.camera.core.ImageProxy
import com.google.zxing.Result
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer

/**
 * 解析二维码配置
 */
class MultiFormatAnalyzerX(
    config: DecodeConfig? = null
) :
    MultiFormatAnalyzer(config) {

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy, orientation: Int): Result? {
        // A frame without a backing media image cannot be decoded.
        val mediaImage: Image = image.image ?: return null
        val data = BitmapUtils.yuv420ThreePlanesToNV21(mediaImage.planes, image.width, image.height)
        if (data != null) {
            val rawImageData = RawImageData(data, image.width, image.height)
            val rotation = image.imageInfo.rotationDegrees
            // The rotated result's own width and height are passed on, not the proxy's.
            rawImageData.rotateCameraPreview(rotation)?.let {
                return analyze(it.data, it.width, it.height)
            }
        }
        return null
    }
}
