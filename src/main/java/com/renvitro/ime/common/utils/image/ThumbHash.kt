/*
 * Unpacks a ThumbHash header into DC values, scales and grid sizes. It then reads the four-bit AC
 * coefficients of each channel in turn and sums cosine terms at every pixel to rebuild luminance,
 * two colour differences and alpha, which become packed ARGB pixels. Bytes 0 to 5 are read in
 * every case, so the hash needs them plus all coefficient nibbles, or indexing throws.
 */
package com.renvitro.ime.common.utils.image

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Decodes a ThumbHash (a few bytes holding the DCT of a tiny image: luminance, two colour
 * channels and an optional alpha channel) into a bitmap of at most 32 x 32 pixels.
 */
object ThumbHash {

    fun thumbHashToBitmap(hash: ByteArray): Bitmap {
        // Bytes 0-2 form a 24-bit little-endian field and bytes 3-4 a 16-bit one; each value below
        // is a bit slice of one of them.
        val header24 = (hash[0].toInt() and 255) or ((hash[1].toInt() and 255) shl 8) or ((hash[2].toInt() and 255) shl 16)
        val header16 = (hash[3].toInt() and 255) or ((hash[4].toInt() and 255) shl 8)
        val lDc = (header24 and 63) / 63f
        val pDc = ((header24 shr 6) and 63) / 31.5f - 1f
        val qDc = ((header24 shr 12) and 63) / 31.5f - 1f
        val lScale = ((header24 shr 18) and 31) / 31f
        val hasAlpha = (header24 shr 23) != 0
        val pScale = ((header16 shr 3) and 63) / 63f
        val qScale = ((header16 shr 9) and 63) / 63f
        val isLandscape = (header16 shr 15) != 0
        // Each side of the luminance grid has at least 3 coefficients. The long side takes 5 with
        // alpha or 7 without, and the short side comes from the low three bits of the 16-bit
        // field.
        val lx = max(3, if (isLandscape) (if (hasAlpha) 5 else 7) else header16 and 7)
        val ly = max(3, if (isLandscape) header16 and 7 else if (hasAlpha) 5 else 7)
        val aDc = if (hasAlpha) (hash[5].toInt() and 15) / 15f else 1f
        val aScale = ((hash[5].toInt() shr 4) and 15) / 15f

        // The colour channels are boosted by 1.25 to make up for the quantisation.
        val acStart = if (hasAlpha) 6 else 5
        var acIndex = 0
        // acIndex is shared across calls, so channels must be read in the order luminance, P, Q,
        // alpha. Each coefficient is one nibble, low nibble first, mapped from 0..15 onto about
        // -1..1 and multiplied by the scale.
        fun channel(nx: Int, ny: Int, scale: Float): FloatArray {
            val ac = FloatArray(coefficientCount(nx, ny))
            for (i in ac.indices) {
                val data = hash[acStart + (acIndex shr 1)].toInt() shr ((acIndex and 1) shl 2)
                ac[i] = ((data and 15) / 7.5f - 1f) * scale
                acIndex++
            }
            return ac
        }
        val lAc = channel(lx, ly, lScale)
        val pAc = channel(3, 3, pScale * 1.25f)
        val qAc = channel(3, 3, qScale * 1.25f)
        val aAc = if (hasAlpha) channel(5, 5, aScale) else null

        val ratio = lx.toFloat() / ly
        // Example: lx 7 and ly 3 give a ratio of 2.33, so the bitmap is 32 x 14; a portrait hash
        // gives a height of 32 and a narrower width.
        val w = (if (ratio > 1f) 32f else 32f * ratio).roundToInt()
        val h = (if (ratio > 1f) 32f / ratio else 32f).roundToInt()
        val pixels = IntArray(w * h)
        // Sized to hold every cx and cy used below: the luminance grid, and 3 for the colour
        // channels or 5 when alpha is present.
        val fx = FloatArray(max(lx, if (hasAlpha) 5 else 3))
        val fy = FloatArray(max(ly, if (hasAlpha) 5 else 3))
        for (y in 0 until h) {
            for (x in 0 until w) {
                var l = lDc
                var p = pDc
                var q = qDc
                var a = aDc
                for (cx in fx.indices) fx[cx] = cos(PI / w * (x + 0.5f) * cx).toFloat()
                for (cy in fy.indices) fy[cy] = cos(PI / h * (y + 0.5f) * cy).toFloat()
                var j = 0
                for (cy in 0 until ly) {
                    val fy2 = fy[cy] * 2f
                    var cx = if (cy > 0) 0 else 1
                    // Keeps only a triangle of low frequencies; coefficientCount uses the same
                    // condition, so this consumes exactly the values channel read.
                    while (cx * ly < lx * (ly - cy)) {
                        l += lAc[j++] * fx[cx] * fy2
                        cx++
                    }
                }
                j = 0
                for (cy in 0 until 3) {
                    val fy2 = fy[cy] * 2f
                    for (cx in (if (cy > 0) 0 else 1) until 3 - cy) {
                        val f = fx[cx] * fy2
                        p += pAc[j] * f
                        q += qAc[j] * f
                        j++
                    }
                }
                if (aAc != null) {
                    j = 0
                    for (cy in 0 until 5) {
                        val fy2 = fy[cy] * 2f
                        for (cx in (if (cy > 0) 0 else 1) until 5 - cy) a += aAc[j++] * fx[cx] * fy2
                    }
                }
                val b = l - 2f / 3f * p
                val r = (3f * l - b + q) / 2f
                val g = r - q
                pixels[y * w + x] = (channelByte(a) shl 24) or (channelByte(r) shl 16) or (channelByte(g) shl 8) or channelByte(b)
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /**
     * Example: a 3 x 3 grid gives 2 + 2 + 1 = 5 coefficients, since the DC term at 0,0 is skipped,
     * and a 5 x 5 grid gives 4 + 4 + 3 + 2 + 1 = 14.
     */
    private fun coefficientCount(nx: Int, ny: Int): Int {
        var n = 0
        for (cy in 0 until ny) {
            var cx = if (cy > 0) 0 else 1
            while (cx * ny < nx * (ny - cy)) {
                n++
                cx++
            }
        }
        return n
    }

    /**
     * Clamps to 0..255: 1.2 gives 255 and -0.1 gives 0.
     */
    private fun channelByte(value: Float): Int = max(0, (255f * min(1f, value)).roundToInt())
}
