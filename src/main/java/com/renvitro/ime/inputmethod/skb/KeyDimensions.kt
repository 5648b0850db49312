/*
 * Turns a key's bounds, given as fractions of the keyboard size, into pixel bounds once that size
 * is known. setKeyDimensions must be called before setSkbCoreSize. setSkbCoreSize sets the touch
 * rectangle from the full area and the pixel bounds from that area minus margins, so the key
 * responds beyond its drawn edges.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.Rect

open class KeyDimensions {
    var leftPercent = 0f
        private set
    var topPercent = 0f
        private set
    var rightPercent = 0f
        private set
    var bottomPercent = 0f
        private set
    var left = 0

        private set
    var top = 0
        private set
    var right = 0
        private set
    var bottom = 0
        private set

    var xMarginPercent = 0f
        private set
    var yMarginPercent = 0f
        private set

    protected val touchRange = Rect()

    fun getWidth(): Int {
        return right - left
    }

    fun getHeight(): Int {
        return bottom - top
    }
    fun setKeyDimensions(
        leftPercent: Float, topPercent: Float, rightpercent: Float, bottomPercent: Float,
        xMarginPercent: Float, yMarginPercent: Float) {

        this.leftPercent = leftPercent
        this.topPercent = topPercent
        this.rightPercent = rightpercent
        this.bottomPercent = bottomPercent
        this.xMarginPercent = xMarginPercent
        this.yMarginPercent = yMarginPercent
    }

    open fun setSkbCoreSize(skbWidth: Int, skbHeight: Int, extraXMargin: Int, extraYMargin: Int) {
        val modWidth = skbWidth.toFloat()
        val modHeight = skbHeight.toFloat()
        // The conversion truncates toward zero, so leftPercent 0.25 on a width of 400 gives left
        // 100.
        left = (leftPercent * modWidth).toInt()
        right = (rightPercent * modWidth).toInt()

        top = (topPercent * modHeight).toInt()
        bottom = (bottomPercent * modHeight).toInt()

        // The touch range covers the whole key before the margins are applied
        touchRange[left, top, right] = bottom
        // The margin is taken off both sides: 0.01 of 400 is 4, plus an extraXMargin of 2 gives 6,
        // so left 100 becomes 106 and right moves in by 6.
        var xBorder = (xMarginPercent * modWidth).toInt()
        xBorder += extraXMargin
        left += xBorder
        right -= xBorder

        var yBorder = (yMarginPercent * modHeight).toInt()
        yBorder += extraYMargin
        top += yBorder
        bottom -= yBorder
    }

    /**
     * Rect.contains counts the left and top edges but not the right and bottom ones.
     */
    fun locateInKeyRange(x: Int, y: Int): Boolean {
        return touchRange.contains(x, y)
    }

    /** score the binary search  */
    fun binarySearchKeyRangeComparator(x: Int, y: Int): Int {
        // Only x decides the result: 1 when x is left of the touch range, -1 when it is right of
        // it, otherwise 0.
        if (x < touchRange.left) return 1
        if (x > touchRange.right) return -1
        touchRange.contains(x, y)
        return 0
    }
}
