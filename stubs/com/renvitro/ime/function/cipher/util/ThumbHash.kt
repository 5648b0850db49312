package com.renvitro.ime.function.cipher.util

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Stand-in for the ThumbHash encoder (an image-placeholder format) that the app carried as a source
 * file and that no registry serves: the encoding only, which is all BlurHashUtils calls. The image
 * is read as RGBA (not premultiplied) and must be at most 100 pixels a side.
 */
object ThumbHash {

    fun rgbaToThumbHash(w: Int, h: Int, image: Bitmap): ByteArray {
        val pixels = IntArray(w * h)
        image.getPixels(pixels, 0, w, 0, 0, w, h)
        val rgba = ByteArray(w * h * 4)
        pixels.forEachIndexed { i, argb ->
            rgba[i * 4] = (argb shr 16).toByte()
            rgba[i * 4 + 1] = (argb shr 8).toByte()
            rgba[i * 4 + 2] = argb.toByte()
            rgba[i * 4 + 3] = (argb ushr 24).toByte()
        }
        return rgbaToThumbHash(w, h, rgba)
    }

    fun rgbaToThumbHash(w: Int, h: Int, rgba: ByteArray): ByteArray {
        require(w <= 100 && h <= 100) { "${w}x$h doesn't fit in 100x100" }
        val size = w * h
        fun at(i: Int) = rgba[i].toInt() and 0xFF

        // The average colour, weighted by alpha.
        var avgR = 0.0
        var avgG = 0.0
        var avgB = 0.0
        var avgA = 0.0
        for (i in 0 until size) {
            val alpha = at(i * 4 + 3) / 255.0
            avgR += alpha / 255.0 * at(i * 4)
            avgG += alpha / 255.0 * at(i * 4 + 1)
            avgB += alpha / 255.0 * at(i * 4 + 2)
            avgA += alpha
        }
        if (avgA > 0) {
            avgR /= avgA
            avgG /= avgA
            avgB /= avgA
        }

        val hasAlpha = avgA < size
        val lLimit = if (hasAlpha) 5 else 7
        val lx = max(1, (lLimit * w / max(w, h).toDouble()).roundToInt())
        val ly = max(1, (lLimit * h / max(w, h).toDouble()).roundToInt())
        val l = DoubleArray(size)
        val p = DoubleArray(size)
        val q = DoubleArray(size)
        val a = DoubleArray(size)

        // Transparent pixels take the average colour; the colour is split into luminance and two
        // chroma channels.
        for (i in 0 until size) {
            val alpha = at(i * 4 + 3) / 255.0
            val r = avgR * (1 - alpha) + alpha / 255.0 * at(i * 4)
            val g = avgG * (1 - alpha) + alpha / 255.0 * at(i * 4 + 1)
            val b = avgB * (1 - alpha) + alpha / 255.0 * at(i * 4 + 2)
            l[i] = (r + g + b) / 3
            p[i] = (r + g) / 2 - b
            q[i] = r - g
            a[i] = alpha
        }

        val lChannel = Channel(max(3, lx), max(3, ly)).encode(w, h, l)
        val pChannel = Channel(3, 3).encode(w, h, p)
        val qChannel = Channel(3, 3).encode(w, h, q)
        val aChannel = if (hasAlpha) Channel(5, 5).encode(w, h, a) else null

        val isLandscape = w > h
        val header24 = (63.0 * lChannel.dc).roundToInt() or
            ((31.5 + 31.5 * pChannel.dc).roundToInt() shl 6) or
            ((31.5 + 31.5 * qChannel.dc).roundToInt() shl 12) or
            ((31.0 * lChannel.scale).roundToInt() shl 18) or
            ((if (hasAlpha) 1 else 0) shl 23)
        val header16 = (if (isLandscape) ly else lx) or
            ((63.0 * pChannel.scale).roundToInt() shl 3) or
            ((63.0 * qChannel.scale).roundToInt() shl 9) or
            ((if (isLandscape) 1 else 0) shl 15)
        val acStart = if (hasAlpha) 6 else 5
        val channels = listOfNotNull(lChannel, pChannel, qChannel, aChannel)
        val acCount = channels.sumOf { it.ac.size }
        val hash = ByteArray(acStart + (acCount + 1) / 2)
        hash[0] = header24.toByte()
        hash[1] = (header24 shr 8).toByte()
        hash[2] = (header24 shr 16).toByte()
        hash[3] = header16.toByte()
        hash[4] = (header16 shr 8).toByte()
        if (aChannel != null) {
            hash[5] = ((15.0 * aChannel.dc).roundToInt() or ((15.0 * aChannel.scale).roundToInt() shl 4)).toByte()
        }
        // Two 4-bit AC coefficients a byte, low nibble first.
        var acIndex = 0
        for (channel in channels) {
            for (f in channel.ac) {
                val at = acStart + (acIndex shr 1)
                hash[at] = (hash[at].toInt() or ((15.0 * f).roundToInt() shl ((acIndex and 1) * 4))).toByte()
                acIndex++
            }
        }
        return hash
    }

    /** One channel's DCT: the DC term, the scaled AC terms (nx by ny, upper triangle) and the scale. */
    private class Channel(private val nx: Int, private val ny: Int) {
        var dc = 0.0
        var ac = DoubleArray(0)
        var scale = 0.0

        fun encode(w: Int, h: Int, channel: DoubleArray): Channel {
            val terms = ArrayList<Double>()
            val fx = DoubleArray(w)
            for (cy in 0 until ny) {
                var cx = 0
                while (cx * ny < nx * (ny - cy)) {
                    var f = 0.0
                    for (x in 0 until w) fx[x] = cos(PI / w * cx * (x + 0.5))
                    for (y in 0 until h) {
                        val fy = cos(PI / h * cy * (y + 0.5))
                        for (x in 0 until w) f += channel[x + y * w] * fx[x] * fy
                    }
                    f /= w * h
                    if (cx > 0 || cy > 0) {
                        terms.add(f)
                        scale = max(scale, abs(f))
                    } else {
                        dc = f
                    }
                    cx++
                }
            }
            ac = DoubleArray(terms.size) { if (scale > 0) 0.5 + 0.5 / scale * terms[it] else terms[it] }
            return this
        }
    }
}
