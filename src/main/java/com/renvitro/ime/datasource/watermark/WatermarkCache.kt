package com.renvitro.ime.datasource.watermark

import android.graphics.Bitmap

/**
 * Watermark bitmaps already drawn, by text, size and theme; cleared when the user logs out.
 */
object WatermarkCache {
    private val bitmaps = HashMap<String, Bitmap>()

    @Synchronized
    fun get(key: String): Bitmap? = bitmaps[key]

    @Synchronized
    fun put(key: String, bitmap: Bitmap) {
        bitmaps[key] = bitmap
    }

    @Synchronized
    fun clear() = bitmaps.clear()
}
