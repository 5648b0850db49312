/*
 * Holds the look of one key type: normal and highlighted backgrounds, text sizes, and normal and
 * highlighted colors for main and tiny labels. Its values change only through the grouped setters,
 * and SoftKeyToggle reads them when a toggle state names this type.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

class SoftKeyType constructor(val id: Int) {

    var keyBkg : Drawable? = null
        private set
    var keyHlBkg : Drawable? = null
        private set

    var textSize: Float = 0f
        private set

    var tinyTextSize: Float = 0f
        private set

    var color: Int = 0
        private set
    var colorHl: Int = 0
        private set

    var colorTinyLabel: Int = 0
        private set
    var colorTinyLabelHl: Int = 0
        private set

    fun setColors(color: Int, colorHl: Int, colorTinyLabel: Int, colorTinyLabelHl: Int) {
        this.color = color
        this.colorHl = colorHl
        this.colorTinyLabel = colorTinyLabel
        this.colorTinyLabelHl = colorTinyLabelHl
    }

    fun setTextSizes(textSize: Float, tinyTextSize: Float) {
        this.textSize = textSize
        this.tinyTextSize = tinyTextSize
    }

    /**
     * Either background may be null, and SoftKeyToggle then uses the wrapped key's background.
     */
    fun setBkg(keyBkg: Drawable?, keyHlBkg: Drawable?) {
        this.keyBkg = keyBkg
        this.keyHlBkg = keyHlBkg

    }
}
