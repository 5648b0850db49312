/*
 * Shrinks and fades pager pages as they move away from the centre, with scale falling toward 0.85
 * and alpha toward 0.5, plus a horizontal shift derived from the size lost.
 */
package com.renvitro.ime

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class GuideViewPageTransformer() : ViewPager2.PageTransformer {

    private val minScale = 0.85f
    private val minAlpha = 0.5f

    override fun transformPage(page: View, position: Float) {
        val width = page.width
        val height = page.height

        //scale： 0.85 ~ 1
        //alpha：0.5 ~ 1
        val scaleFactor = minScale.coerceAtLeast(1 - abs(position))
        val left = (1 - scaleFactor) * height / 2
        val offset = (1 - scaleFactor) * width / 2
        //注意 position:[-1, 1]
        page.translationX = if (position < 0) (offset - left / 2) else (-offset + left / 2)
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
        // Maps scale 0.85..1 linearly onto alpha 0.5..1, so scale 0.925 gives alpha 0.75.
        page.alpha = (minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha))
    }
}
