/*
 * Sketch state image that decodes a compact hash string into a placeholder bitmap each time a
 * drawable is requested.
 */
package com.renvitro.ime.common.utils.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.renvitro.ime.base.extensions.hexToBytes
import com.github.panpf.sketch.Sketch
import com.github.panpf.sketch.request.ImageRequest
import com.github.panpf.sketch.stateimage.StateImage
import com.github.panpf.sketch.util.SketchException
import com.vanniktech.blurhash.BlurHash

class BitmapStateImage(
    private val blurHash: String,
    val width: Int,
    val height: Int,
    private val isThumbHash: Boolean,
) : StateImage {

    override fun getDrawable(sketch: Sketch, request: ImageRequest, error: SketchException?): Drawable? {
        // ThumbHash strings are hex-decoded to bytes and decoded without width or height; BlurHash
        // strings are decoded at width by height pixels.
        val bitmap = if (isThumbHash) ThumbHash.thumbHashToBitmap(blurHash.hexToBytes()) else BlurHash.decode(
            blurHash = blurHash,
            width = width,
            height = height
        )
        // A failed decode gives null instead of a drawable.
        return if (bitmap != null) {
            BitmapDrawable(sketch.context.resources, bitmap)
        } else {
            null
        }
    }
}
