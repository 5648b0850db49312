/*
 * Holds the display settings for one balloon style, known by its id: margins, background
 * drawables, and text size and colour for preview and popup text. The margins can be written
 * directly, while the other values change only through the three grouped setters.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

class BalloonType(
    val id: Int) {
    var balloonHorizontalMargin = 0

    /**
     * Used to hold the offset of the balloon above touched key.
     */
    var balloonBottomMargin = 0

    /**
     * The drawable for the bubble background.
     */
    var balloonBkg: Drawable? = null
        private set

    var previewTextSize = 0f
        private set
    var previewTextColor = 0
        private set
    var popupTextHlBkg: Drawable? = null
        private set
    var popupTextSize = 0f
        private set
    var popupTextColor = 0
        private set
    var popupTextColorHl = 0
        private set

    /**
     * The highlighted colour goes with the highlight background set in setBkg.
     */
    fun setPopupAttrs(textSize: Float, textColor: Int, textColorHl: Int) {
        popupTextSize = textSize
        popupTextColor = textColor
        popupTextColorHl = textColorHl
    }

    fun setPreviewAttrs(textSize: Float, textColor: Int) {
        previewTextSize = textSize
        previewTextColor = textColor
    }

    /**
     * Sets both backgrounds together, and either one may be null.
     */
    fun setBkg(balloonBkg: Drawable?, hlBkg: Drawable?) {
        popupTextHlBkg = hlBkg
        this.balloonBkg = balloonBkg
    }
}
